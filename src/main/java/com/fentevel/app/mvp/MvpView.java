/*
 * Callbacks the MvpPresenter drives: one receives the loaded article list on success, the other an
 * error message.
 */
package com.fentevel.app.mvp;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.ArticleModel;

import java.util.List;

public interface MvpView extends BaseView {
    void onGetListSucc(List<ArticleModel> list);

    @Override
    void showError(String msg);
}
