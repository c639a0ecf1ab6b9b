/*
 * Gives presenters a common way to run API calls: each addDisposable subscribes on the io
 * scheduler, delivers on the Android main thread, and adds the subscription to one shared
 * CompositeDisposable. detachView drops the view and disposes that container, ending every pending
 * call.
 */
package com.fentevel.app.base;

import com.fentevel.app.api.ApiRetrofit;
import com.fentevel.app.api.ApiServer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Old-layer presenter (the page_base.BasePresenter of the other version): keeps the view and
 * ApiServer and collects every subscription so detachView can cancel them all.
 */
public class BasePresenter<V extends BaseView> {

    protected V baseView;
    protected ApiServer apiServer;
    private CompositeDisposable compositeDisposable;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        apiServer = ApiRetrofit.getInstance().getApiService();
    }

    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        if (compositeDisposable == null) {
            // Created lazily on the first subscription, so a presenter that never subscribed has
            // none, which is why detachView checks for null.
            compositeDisposable = new CompositeDisposable();
        }
        // subscribeWith returns the observer itself, and that observer is the Disposable kept
        // here.
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void addDisposable(Flowable<?> flowable, DisposableSubscriber subscriber) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    public void detachView() {
        baseView = null;
        if (compositeDisposable != null) {
            // The disposed container stays in the field, so RxJava disposes anything added after
            // detachView at once.
            compositeDisposable.dispose();
        }
    }
}
