/*
 * Base RxJava subscriber that ties a request's lifecycle to a BaseView. onStart can show a loading
 * indicator, and onComplete and onError hide it. onNext passes each item to the subclass's
 * onSuccess. Every failure is turned into a BaseException with a numeric code, and only its
 * message reaches the subclass through the abstract onError(String).
 */
package com.fentevel.app.flowable;

import com.google.gson.JsonParseException;
import com.fentevel.app.api.BaseException;
import com.fentevel.app.base.BaseView;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * rxjava2相关的celue
 */

public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {
    protected BaseView view;
    //是否显示加载框
    private boolean isShowDialog;

    /**
     * With this constructor isShowDialog stays false, so no loading indicator is shown or hidden.
     */
    public BaseSubscriber(BaseView base) {
        this.view = base;
    }

    public BaseSubscriber(BaseView base, boolean isShowDialog) {
        this.view = base;
        this.isShowDialog = isShowDialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The indicator appears only when there is a view and the flag is set; onError and
        // onComplete test the same pair, so showing and hiding stay matched.
        if (view != null && isShowDialog) {
            view.showLoading();
        }
    }

    //成功时 需要子类重写成功方法
    public void onNext(T t) {
        onSuccess(t);
    }


    @Override
    public void onError(Throwable e) {
        if (view != null && isShowDialog)
            view.hideLoading();
        BaseException baseException;
        // A BaseException keeps its own code and is also reported to the view through onErrorCode.
        // Any other type is wrapped with a fixed code, e.g. an InterruptedIOException becomes
        // 1004; unmatched types and null become 1005.
        if (e != null) {
            //把异常分类
            if (e instanceof BaseException) {
                baseException = ((BaseException) e);
                if (view != null) {
                    view.onErrorCode(baseException.getErrorCode(), baseException.getErrorMsg());
                }
            } else {
                if (e instanceof HttpException) {
                    baseException = new BaseException("网络问题", e, 1002);
                } else if (e instanceof ConnectException
                        || e instanceof UnknownHostException) {
                    baseException = new BaseException("网络连接错误", e, 1003);
                } else if (e instanceof InterruptedIOException) {
                    baseException = new BaseException("连接超时", e, 1004);
                } else if (e instanceof JsonParseException
                        || e instanceof JSONException
                        || e instanceof ParseException) {
                    baseException = new BaseException("解析数据失败", e, 1001);
                } else {
                    baseException = new BaseException("未知错误", e, 1005);
                }
            }
        } else {
            baseException = new BaseException("未知错误", e, 1005);
        }
        //失败时的回调 交由子类去处理
        onError(baseException.getErrorMsg());
    }

    @Override
    public void onComplete() {
        if (view != null && isShowDialog)
            view.hideLoading();
    }

    //处理成功逻辑的回调
    public abstract void onSuccess(T t);

    public abstract void onError(String msg);

}
