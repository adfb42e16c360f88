package com.zennomex.renmevik.tingche.subjoin.pdfutils.listener;

import android.graphics.Bitmap;

/**
 * 位图容器
 */
public interface BitmapContainer {

    /**
     * 根据position获取图片
     */
    Bitmap get(int position);

    /**
     * 移除某一position的图片
     */
    void remove(int position);

    /**
     * 清空图片
     */
    void clear();
}
