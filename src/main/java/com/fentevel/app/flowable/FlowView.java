/*
 * View contract that adds one callback, which receives the loaded article list.
 */
package com.fentevel.app.flowable;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.ArticleModel;

import java.util.List;

public interface FlowView extends BaseView {

    void onGetListSucc(List<ArticleModel> articleModels);
}
