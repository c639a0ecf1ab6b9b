/*
 * Adapts a reactive subscription to a BaseView and two abstract hooks, onSuccess and onFailure.
 * When built with showLoadingEnabled true and a non-null view, onStart shows the loading indicator
 * and onComplete or onError hides it. Each item goes to onSuccess. Any error ends in exactly one
 * onFailure carrying a message, and an ApiException first reports its code and message to the view
 * through onErrorCode.
 */
package com.fentevel.app.net;

import com.google.gson.JsonParseException;
import com.fentevel.app.net.exception.ApiException;
import com.fentevel.app.page_base.BaseView;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class LoadingObserver<T> extends io.reactivex.subscribers.DisposableSubscriber<T> {
    protected BaseView callback;
    private boolean showLoadingEnabled;

    public LoadingObserver(BaseView callback) {
        this.callback = callback;
    }

    /**
     * The one-argument constructor leaves showLoadingEnabled false, so only this form shows and
     * hides loading.
     */
    public LoadingObserver(BaseView callback, boolean showLoadingEnabled) {
        this.callback = callback;
        this.showLoadingEnabled = showLoadingEnabled;
    }

    @Override
    protected void onStart() {
        // super.onStart() requests an unbounded number of items from upstream; without it the
        // subscriber would have no demand and no item would arrive.
        super.onStart();
        BaseView baseView = this.callback;
        if (baseView != null && this.showLoadingEnabled) {
            baseView.showLoading();
        }
    }

    @Override
    public void onComplete() {
        BaseView baseView = this.callback;
        if (baseView != null && this.showLoadingEnabled) {
            baseView.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiException ex;
        BaseView baseView = this.callback;
        if (baseView != null && this.showLoadingEnabled) {
            baseView.hideLoading();
        }
        if (e != null) {
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                if (callback != null) {
                    callback.onErrorCode(apiException.getErrorCode(), apiException.getErrorMessage());
                }
                onFailure(apiException.getErrorMessage());
            } else {
                if (e instanceof HttpException) {
                    ex = new ApiException("网络出现问题啦！", e, 2222);
                } else if ((e instanceof ConnectException) || (e instanceof UnknownHostException)) {
                    ex = new ApiException("网络无法连接啦！", e, 3333);
                } else if (e instanceof InterruptedIOException) {
                    ex = new ApiException("网络连接超时啦！", e, 4444);
                } else if ((e instanceof JsonParseException) || (e instanceof JSONException) || (e instanceof ParseException)) {
                    ex = new ApiException("数据无法正常加载！", e, 1111);
                } else {
                    ex = new ApiException("未知错误", e, 5555);
                }
                onFailure(ex.getErrorMessage());
            }
        } else {
            onFailure(new ApiException("未知错误", e, 5555).getErrorMessage());
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onFailure(String message);

    public abstract void onSuccess(T t);
}
