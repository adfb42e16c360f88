package com.zennomex.renmevik.tingche.subjoin.service

import com.zennomex.renmevik.tingche.subjoin.bean.UploadImageBean

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList

/**
 * des : 上传服务
 */
interface UploadService {
    /**
     * 上传文件 多个
     */
    fun uploadFiles(files: ArrayList<Pair<String, File>>): Observable<List<UploadImageBean>>

    /**
     * 上传文件 单个
     */
    fun uploadFile(image: File): Observable<UploadImageBean>
}
