/*
 * Static entry point for loading images through the app's Glide setup. with(context) returns the
 * RequestManager that Glide keeps for that context, typed as GlideRequests so that request chains
 * reach the app's extension options.
 */
package com.zennomex.renmevik.base.utils.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Entry point of the app's generated Glide API (what Glide's annotation processor makes from
 * MyAppGlideModule and MyGlideExtension): like Glide, but with(...) gives GlideRequests.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
