// Stand-in for the AMap search SDK: the error a search reports, with AMap's error codes.
package com.amap.api.services.core;

/**
 * Error code defaults to 1901 unless the three-argument constructor sets it; that constructor
 * ignores detail.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final int CODE_AMAP_OVER_DIRECTION_RANGE = 3003;
    public static final String AMAP_CLIENT_INVALID_PARAMETER = "无效的参数 - IllegalArgumentException";
    public static final String AMAP_OVER_DIRECTION_RANGE = "起点终点距离过长";

    private int errorCode = CODE_AMAP_CLIENT_INVALID_PARAMETER;
    private String errorMessage = "";

    public AMapException() {
    }

    public AMapException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public AMapException(String errorMessage, int errorCode, String detail) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
