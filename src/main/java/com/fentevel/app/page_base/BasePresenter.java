package com.fentevel.app.page_base;

import com.fentevel.app.net.ApiService;
import com.fentevel.app.net.LoadingObserver;
import com.fentevel.app.net.Net_Retrofit;

import h.a.b0;
import h.a.l_2;

/**
 * Keeps the view and ApiService and collects every subscription in one container so detachView can
 * cancel them all.
 */
public class BasePresenter<V extends BaseView> {

    public V view;
    protected ApiService apiService;
    public h.a.u0.b disposables;

    public BasePresenter(V view) {
        apiService = Net_Retrofit.getInstance().getApiService();
        this.view = view;
    }

    public void subscribe(l_2<?> o, LoadingObserver s) {
        // Created on first use.
        if (disposables == null) {
            disposables = new h.a.u0.b();
        }
        disposables.b(o.m6(h.a.e1.b.d())
                .m4(h.a.s0.d.a.c())
                .o6(s)
        );
    }


    public void subscribeSingle(b0<?> o, BaseObserver s) {
        if (disposables == null) {
            disposables = new h.a.u0.b();
        }
        disposables.b(o.subscribeOn(h.a.e1.b.d())
                .observeOn(h.a.s0.d.a.c())
                .subscribeWith(s));
    }

    /**
     * Clears the view before cancelling, so late callbacks see no view.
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
