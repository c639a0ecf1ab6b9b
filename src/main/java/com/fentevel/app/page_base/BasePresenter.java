/*
 * Base presenter that holds a view and the shared Retrofit ApiService. It runs requests on the io
 * scheduler, delivers results on the Android main thread and collects each subscription so that
 * detachView can cancel them all.
 */
package com.fentevel.app.page_base;

import com.fentevel.app.net.ApiService;
import com.fentevel.app.net.LoadingObserver;
import com.fentevel.app.net.Net_Retrofit;

import io.reactivex.Observable;
import io.reactivex.Flowable;

public class BasePresenter<V extends BaseView> {

    public V view;
    protected ApiService apiService;
    /**
     * Created by the first subscribe. Once disposed it stays disposed, and RxJava disposes
     * anything added to it later at once, so requests started after detachView never deliver.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    public BasePresenter(V view) {
        apiService = Net_Retrofit.getInstance().getApiService();
        this.view = view;
    }

    public void subscribe(Flowable<?> o, LoadingObserver s) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(o.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(s)
        );
    }


    /**
     * The form most presenters call: the same as subscribeSingle.
     */
    public void subscribe(Observable<?> o, BaseObserver s) {
        subscribeSingle(o, s);
    }

    public void subscribeSingle(Observable<?> o, BaseObserver s) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(o.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(s));
    }

    /**
     * BaseActivity calls this in onDestroy, so view is null afterwards and any later callback must
     * check it.
     */
    public void detachView() {
        this.view = null;
        dispose();
    }

    public void dispose() {// 取消所有订阅（网络请求）
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
