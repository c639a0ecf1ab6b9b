/*
 * Requests the article list through the inherited apiServer and registers the subscription with
 * addDisposable. The BaseObserver then passes the outcome to the view: the list goes to
 * onGetListSucc, and an error message goes to showError.
 */
package com.fentevel.app.mvp;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ArticleModel;

import java.util.List;

public class MvpPresenter extends BasePresenter<MvpView> {
    public MvpPresenter(MvpView baseView) {
        super(baseView);
    }
    public void getWxArticleList() {
        // baseView is also given to the BaseObserver, so that observer has the view as well as the
        // two overridden callbacks.
        addDisposable(apiServer.getWxArticleList(), new BaseObserver<List<ArticleModel>>(baseView) {
            @Override
            public void onSuccess(List<ArticleModel> articleModels) {
                baseView.onGetListSucc(articleModels);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
