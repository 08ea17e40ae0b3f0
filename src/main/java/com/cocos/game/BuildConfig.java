package com.cocos.game;

/**
 * Build values, in agreement with AndroidManifest.xml.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.cocos.game";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
