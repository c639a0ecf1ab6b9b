/*
 * An IOException that carries an integer error code and a message meant for the user. Callers pass
 * in the matching code and message constants. For example, the response converter throws it with
 * CODE_1111 when a body is not a JSON object. Because it extends IOException, it can be thrown
 * from converters and other methods that declare IOException.
 */
package com.fentevel.app.net.exception;

import java.io.IOException;

public class ApiException extends IOException {
    public static final int CODE_1111 = 1111;
    public static final String MESSAGE_1111 = "数据无法正常加载！";

    public static final int CODE_2222 = 2222;
    public static final String MESSAGE_2222 = "网络出现问题啦！";
    public static final int CODE_3333 = 3333;
    public static final String MESSAGE_3333 = "网络无法连接啦！";
    public static final int CODE_4444 = 4444;
    public static final String MESSAGE_4444 = "网络连接超时啦！";
    public static final int CODE_5555 = 5555;
    public static final String MESSAGE_5555 = "未知错误";
    public static final int CODE_6666 = 6666;
    public static final String MESSAGE_6666 = "提示错误啦！";
    public static final int CODE_7777 = 7777;
    public static final String MESSAGE_7777 = "加载出现错误啦！";
    public static final int CODE_8888 = 8888;
    public static final String MESSAGE_8888 = "展示出现错误啦！";
    public static final int CODE_9999 = 9999;
    public static final String MESSAGE_9999 = "发送出问题啦！";

    //错误码
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * This constructor sets only the message, so getErrorCode returns 0 for exceptions built this
     * way.
     */
    public ApiException(String errMessage, Throwable cause) {
        super(errMessage, cause);
        this.errorMessage = errMessage;
    }

    public ApiException(String errMessage, Throwable cause, int errorCode) {
        super(errMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errMessage;
    }

    public ApiException(String errMessage, int errorCode) {
        this.errorCode = errorCode;
        this.errorMessage = errMessage;
    }


}
