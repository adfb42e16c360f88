package com.zennomex.renmevik.base.tinker.utils;

/**
 * Build settings of the base module.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
