/*
 * Defines the app's custom Glide options, which Glide's annotation processor turns into methods on
 * GlideRequest and GlideRequests. Each method receives a builder or an options object, applies
 * library options to it and returns the result.
 */
package com.zennomex.renmevik.base.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.annotation.GlideType;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's own request options: minThumb and asMyBitmap on GlideRequest/GlideRequests.
 */
@GlideExtension
public final class MyGlideExtension {

    /**
     * Built once and locked, so this shared options object cannot be changed after creation;
     * requests only copy its settings.
     */
    private static final RequestOptions DECODE_TYPE_BITMAP =
            RequestOptions.decodeTypeOf(Bitmap.class).lock();

    private MyGlideExtension() {
    }

    /**
     * A small thumbnail: fitted inside a square of size px.
     */
    @GlideOption
    public static BaseRequestOptions<?> minThumb(BaseRequestOptions<?> options, int size) {
        // override(size) sets both width and height, so fitCenter scales the image to fit a size x
        // size box. For example, 800x400 with size 100 becomes 100x50.
        return options.fitCenter().override(size);
    }

    /**
     * Loads as a Bitmap.
     */
    @GlideType(Bitmap.class)
    public static RequestBuilder<Bitmap> asMyBitmap(RequestBuilder<Bitmap> requestBuilder) {
        return requestBuilder.apply(DECODE_TYPE_BITMAP);
    }
}
