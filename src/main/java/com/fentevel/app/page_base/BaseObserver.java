/*
 * Base RxJava observer that wraps a request in the view's loading indicator when that is enabled,
 * passes each emitted value to onSuccess, and turns any error into one message for onFailure.
 */
package com.fentevel.app.page_base;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

import com.fentevel.app.net.exception.ApiException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private BaseView view;

    /**
     * False with the one-argument constructor, so no loading indicator is shown then.
     */
    private boolean loadingEnabled;

    public BaseObserver(BaseView view){
        this.view=view;
    }

    public BaseObserver(BaseView view,boolean loadingEnabled){
        this.view=view;
        this.loadingEnabled=loadingEnabled;
    }


    @Override
    public void onNext(T t) {
       onSuccess(t);
    }

    @Override
    protected void onStart() {
        if (view!=null &&  loadingEnabled){
            view.showLoading();
        }
    }

    /**
     * Called only on normal completion. onError hides the loading indicator itself because
     * onComplete does not follow an error.
     */
    @Override
    public void onComplete() {
        if (view!=null && loadingEnabled) {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view!=null && loadingEnabled){
            view.hideLoading();
        }
        ApiException ex;
        // Maps the error type to a message and a numeric code. Only an ApiException is also sent
        // to view.onErrorCode, and every case, null included, ends in onFailure with the message,
        // so an ApiException reaches both. For example, a timeout (an InterruptedIOException)
        // yields the timeout message with code 4444.
        if (null!=e) {
            if (e instanceof ApiException) {
                ex = (ApiException) e;
                if (view != null) {
                    view.onErrorCode(((ApiException) e).getErrorCode(), ex.getErrorMessage());
                }
            } else if (e instanceof HttpException) {
                ex = new ApiException("网络出现问题啦！", e, 2222);
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                ex = new ApiException("网络无法连接啦！", e, 3333);
            } else if (e instanceof InterruptedIOException) {
                ex = new ApiException("网络连接超时啦！", e, 4444);
            } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                ex = new ApiException("数据无法正常加载！", e, 1111);
            } else {
                ex = new ApiException("未知错误", e, 5555);
            }
        } else{
            ex = new ApiException("未知错误", e, 5555);
        }
        onFailure(ex.getErrorMessage());
    }
    public abstract void onSuccess(T t);
    public abstract void onFailure(String msg);
}
