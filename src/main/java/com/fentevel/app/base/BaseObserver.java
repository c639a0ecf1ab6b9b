/*
 * Adapts an RxJava observer to a BaseView. It can show a loading indicator when the subscription
 * starts, passes each emitted value to onSuccess, and turns any error into a single message for
 * the abstract onError(String). The indicator shown in onStart is hidden again in onComplete or
 * onError. Both steps happen only when a view exists and the dialog flag was set through the
 * two-argument constructor.
 */
package com.fentevel.app.base;

import com.google.gson.JsonParseException;
import com.fentevel.app.api.BaseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 *      方法统一处理类
 * */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    protected BaseView view;

    private  boolean isShowDialog;

    /**
     * The one-argument form leaves isShowDialog false, so no loading indicator is shown or hidden
     * for this observer.
     */
    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public BaseObserver(BaseView view , boolean isShowDialog) {
        this.view = view;
        this.isShowDialog =  isShowDialog;
    }

    @Override
    protected void onStart() {
        if(view != null && isShowDialog) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        if(view != null&& isShowDialog) {
            view.hideLoading();
        }
        // Only an incoming BaseException reaches view.onErrorCode. The other branches build a
        // BaseException just to pick a message, so their codes 1001 to 1005 go no further than
        // onError(String). The instanceof checks run in order, so a SocketTimeoutException, which
        // is an InterruptedIOException, gets code 1004 and the timeout message.
        BaseException baseException = null;
        if(e != null){
            if(e instanceof BaseException){
                baseException = (BaseException) e;
                if (this.view != null){
                    view.onErrorCode(baseException.getErrorCode(), baseException.getErrorMsg());
                }
                onError(baseException.getErrorMsg());
            }else {
                if (e instanceof HttpException) { //   HTTP错误
                    baseException =  new BaseException("网络问题", e, 1002);
                } else if (e instanceof ConnectException
                        ||e instanceof UnknownHostException) {  //   连接错误
                    baseException =  new BaseException("网络连接错误", e, 1003);
                } else if (e instanceof InterruptedIOException) {   //  连接超时
                    baseException =  new BaseException("连接超时", e, 1004);
                } else if (e instanceof JsonParseException
                        || e instanceof JSONException
                        || e instanceof ParseException) {   //  解析错误
                    baseException =  new BaseException("解析数据失败", e, 1001);
                } else {
                    baseException =  new BaseException("未知错误", e, 1005);
                }
                onError(baseException.getErrorMsg());
            }
        }else{
            baseException =  new BaseException("未知错误", e, 1005);
            onError(baseException.getErrorMsg());
        }
    }

    @Override
    public void onComplete() {
        if(view != null&& isShowDialog) {
            view.hideLoading();
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onError(String errorMsg);


}
