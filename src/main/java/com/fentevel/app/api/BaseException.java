package com.fentevel.app.api;

import com.fentevel.app.net.exception.ApiException;

/**
 * Old-layer name of net.exception.ApiException: a request error with a code, read by
 * base.BaseObserver and flowable.BaseSubscriber.
 */
public class BaseException extends ApiException {

    public BaseException(String errorMsg, Throwable cause, int errorCode) {
        super(errorMsg, cause, errorCode);
    }

    public String getErrorMsg() {
        return getErrorMessage();
    }
}
