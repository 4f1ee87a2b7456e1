/*
 * Holds fixed build metadata as public compile-time constants: identifiers, build type, version,
 * flavor, build numbers, channel codes, a token string and service keys. Callers read the fields
 * directly. Java inlines such constants into each class that uses them, so a change here needs
 * those classes rebuilt.
 */
package com.alnenor.activity;

/**
 * Build configuration values.
 */
public final class BuildConfigValues {

    // Application ID
    public static final String applicationId = "com.alnenor.huawei";

    // Build type
    public static final String buildType = "release";

    // Debug mode
    public static final boolean isDebug = false;

    // Version information
    public static final String versionName = "7.54.0";
    public static final int versionCode = 326;

    // Flavor
    public static final String flavor = "huawei";

    /**
     * Unlike the build number fields below, this revision is held as an int.
     */
    public static final int configRevision = 1;

    // Build time
    public static final String buildTime = "2026/02/26 11:37:47";
    /**
     * The build number and both revisions are strings, so any caller needing them as numbers must
     * parse them.
     */
    public static final String buildNumber = "100033121";
    public static final String buildRevisionA = "0";
    public static final String buildRevisionB = "0";

    // Channel key and codes
    public static final String channelKey = "android_pro_huawei";
    public static final String channelCode = "10000003";
    public static final String productName = "weather_pro";

    // Encrypted token
    public static final String encryptedToken = "97pTvEp5WvEYZInlJH59r63RnLIGsXhaJTfHgDu1b7SpGKClA/szzvrRZNTxz8cE1kaIVKxIPliB+qqJLs1o2aaDyXtSHw++f+PZOAVb1SonybPUVp7UDf4WZ1wjyGA89/c96dx1lq6DdNKKX5sr7EX1NOSFYaExLy4iMQFYxYkYyryu8YUxEBcC+g7Afn0FgDu1bcVl0LfNnX0Y7J7eYy/8Vb2Wp3qPT8HAG8QAVpT/LswSoA2XXngZiwbeWtXT/nwIfR87DorWTEwnDrnrKWrDiyRePTSnKk3GgeMW1VVXM8RXCtM3jA==";

    // API keys
    public static final String analyticsAppKey = "YOUR_ANALYTICS_APP_KEY";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String wechatSecret = "YOUR_WECHAT_APP_SECRET";
}
