/*
 * Holds only static final values and has a private constructor, so it is never instantiated. Many
 * names hold the same value under different spellings, such as flagNotSet and flagMinusOne, or
 * thirtyNineCode and MSG_UPDATE_AMOUNT, and only some are defined in terms of another. Editing one
 * spelling therefore changes the others only where one refers to the other. The boolean, int,
 * float, long and String fields are compile-time constants that javac copies into the classes
 * reading them, so an edit takes effect only once those classes are recompiled.
 */
package com.alnenor.util;

import android.Manifest;

/**
 * App-wide constants: flag values stored in appstatus, map layer and zoom values, handler message
 * codes, preference keys and request tokens.
 */
@SuppressWarnings(value = "all")
public final class AppConstants {

    /** Paid-app build switch: this build does not grant VIP by itself. */
    public static final boolean IS_PRO_APP = false;

    public static final String TAG = "Alnenor";
    public static final String callbackKey = "callback";

    // Values stored as switches in the appstatus table.
    public static final int flagMinusOne = -1;
    /**
     * Holds the same value as flagMinusOne but is a separate literal, so editing one leaves the
     * other at -1.
     */
    public static final int flagNotSet = -1;
    public static final int flagZero = 0;
    public static final int flagZeroC = 0;
    public static final int flagZeroD = 0;
    public static final int flagZeroE = 0;
    public static final int flagOffD = 0;
    /**
     * FLAG_ZERO and flagZero through flagOffD all hold 0, so a stored switch compared against any
     * of them matches the same value.
     */
    public static final int FLAG_ZERO = 0;
    public static final int flagOne = 1;
    public static final int flagOneB = 1;
    public static final int flagOneC = 1;
    public static final int flagOneD = 1;
    public static final int FLAG_ONE = 1;
    public static final int flagThree = 3;
    public static final int flagEight = 8;

    // Map layers: 0 = detailed layer (zoomed in), 1 = overview layer (zoomed out).
    public static final int highZoomLayer = 0;
    public static final int lowZoomLayer = 1;
    /**
     * These repeat the 0 and 1 of highZoomLayer and lowZoomLayer as separate literals rather than
     * references.
     */
    public static final int MAP_LEVEL_HIGH_ZOOM = 0;
    public static final int MAP_LEVEL_LOW_ZOOM = 1;
    public static final int MAP_SHOW_FIVE_AREA = 0;
    public static final int MAP_SHOW_TEN_AREA = 1;
    /**
     * BOUNDS_LAYER_TYPE, RADAR_LAYER and SOURCE_DEFAULT all equal 0, and Java rejects duplicate
     * case labels, so no two of them can share one switch statement.
     */
    public static final int BOUNDS_LAYER_TYPE = 0;
    public static final int RADAR_LAYER = 0;
    public static final int QPF_LAYER = 1;
    public static final int LEVEL_ONE_FLAG = 1;
    public static final int SOURCE_DEFAULT = 0;
    /**
     * mapZoomThreshold, MAP_ZOOM_THRESHOLD and flagEight are all 8, and flagEightB is the float
     * 8f.
     */
    public static final int mapZoomThreshold = 8;
    public static final int MAP_ZOOM_THRESHOLD = 8;
    public static final int TYPHOON_MAX_ZOOM = 3;
    public static final float baseZoomLevel = 3f;
    public static final float flagFive = 5f;
    public static final float flagEightB = 8f;
    public static final float locationZoom = 10f;
    public static final long minInterval = 60_000L;

    // Handler message codes and request codes.
    public static final int thirtyNineCode = 39;
    public static final int fortyCode = 40;
    public static final int fortyOneCode = 41;
    public static final int fortyTwoCode = 42;
    public static final int fiftyCode = 50;
    public static final int fiftySevenCode = 57;
    /**
     * Defined from the named code rather than a literal, so renumbering thirtyNineCode also moves
     * MSG_UPDATE_AMOUNT; MSG_AMOUNT_LOADED follows fortyCode and REQUEST_CODE_ADDRESS follows
     * code666 the same way.
     */
    public static final int MSG_UPDATE_AMOUNT = thirtyNineCode;
    public static final int MSG_AMOUNT_LOADED = fortyCode;
    public static final int code666 = 666;
    public static final int REQUEST_CODE_ADDRESS = code666;

    // Conversion report types.
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_PREORDER = "preorder";
    public static final String TYPE_REVENUE = "revenue";

    public static final String userLoginActivityName = "com.alnenor.activity.userlogin";

    // Preference keys.
    public static final String hPrefix = "h";
    public static final String favoriteLocationCount = "favorite_location_count";
    public static final String keyLoginPhoneNum = "key_login_phone_num";
    public static final String keyLoginDialogShowTime = "key_login_dialog_show_time";
    public static final String keyCollectionTime = "key_collection_time";
    public static final String keyNetCardOrderHome = "key_net_card_order_home";
    public static final String keyNetCardOrderMap = "key_net_card_order_map";
    public static final String keyPortCacheHead = "key_port_cache_head";
    public static final String keyAllPort = "key_all_port";

    // Placeholders in URL templates (see UrlConfig.realtimeUrl()).
    public static final String tokenKey = "TOKEN";
    public static final String lonLatKey = "LONLAT";

    // Request tokens and signing keys: placeholders, the real values are not part of this source.
    public static final String API_ID = "YOUR_API_TOKEN";
    /**
     * Both ids are exactly the API_ID string; nothing encodes or transforms it.
     */
    public static final String encodedApiId = API_ID;
    public static final String ENCODED_API_ID = API_ID;
    public static final String APP_TOKEN = "YOUR_APP_TOKEN";
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final String SIGN_KEY_DEV = "YOUR_SIGN_KEY_DEV";

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * locationPermissions and MUST_SECURITY_PERMISSIONS refer to the very same array object as
     * LOCATION_PERMISSIONS, so writing an element through any of them changes all three; final
     * fixes only the reference.
     */
    public static final String[] locationPermissions = LOCATION_PERMISSIONS;
    public static final String[] MUST_SECURITY_PERMISSIONS = LOCATION_PERMISSIONS;

    /**
     * Private, so every member is reached statically through the class name.
     */
    private AppConstants() {
    }
}
