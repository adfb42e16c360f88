package com.zennomex.renmevik.base.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's defaults, with the options of MyGlideExtension on GlideApp.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
