/*
 * A RequestManager whose as(...) builds GlideRequest, so every entry point (asDrawable, load,
 * asMyBitmap) hands out the app's typed builder. The inherited asDrawable and load both go through
 * as(...), which is what makes their casts hold. asMyBitmap adds MyGlideExtension's Bitmap decode
 * options on top.
 */
package com.zennomex.renmevik.base.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * RequestManager whose requests are GlideRequest, with the asMyBitmap type of MyGlideExtension.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  @NonNull
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // Each call creates a new builder bound to this manager, so its request follows this manager's
    // lifecycle.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @NonNull
  public GlideRequest<Bitmap> asMyBitmap() {
    // as(Bitmap.class) gives a Bitmap builder, and the extension then applies the locked
    // DECODE_TYPE_BITMAP options to it.
    return (GlideRequest<Bitmap>) MyGlideExtension.asMyBitmap(as(Bitmap.class));
  }

  @Override
  @NonNull
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  @NonNull
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }
}
