// Stand-in for the AMap SDK (not usable here): a search failure with the SDK's error code.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1806;
    private final int errorCode;

    public AMapException(String message) { this(message, CODE_AMAP_CLIENT_NETWORK_EXCEPTION); }

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
}
