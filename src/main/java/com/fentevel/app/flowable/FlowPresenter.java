/*
 * Presenter that requests the article list through apiServer and sends the result to FlowView: the
 * list on success, the mapped error message on failure.
 */
package com.fentevel.app.flowable;

import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ArticleModel;

import java.util.List;

public class FlowPresenter extends BasePresenter<FlowView> {
    public FlowPresenter(FlowView view) {
        super(view);
    }

    public void getWxArticleList() {
        // The one-argument BaseSubscriber constructor leaves the loading indicator off.
        addDisposable(apiServer.getFWxArticleList(), new BaseSubscriber<List<ArticleModel>>(baseView) {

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
