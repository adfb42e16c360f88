package com.zennomex.renmevik.passenger;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zennomex.renmevik.passenger";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "releaseGy";
    public static final int VERSION_CODE = 111;
    public static final String VERSION_NAME = "1.1.1";
    public static final String TINKER_ID = VERSION_NAME;
    public static final String PLATFORM = "all";
    public static final String MESSAGE = "I am the base apk";

    public BuildConfig() {
    }
}
