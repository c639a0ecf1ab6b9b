package com.fentevel.app.presenter.highwaycams;

import com.fentevel.app.bean.HighwayCamsResp;
import com.fentevel.app.page_base.BaseView;

import java.util.List;

/**
 * Callbacks that HighwayCamsPresenter invokes with the cams list or an error message.
 */
public interface HighwayCamsView extends BaseView {
    void onGetHighwayCamsSuccess(List<HighwayCamsResp.DataBean.ListBean> data);

    @Override
    void showError(String error);
}
