/*
 * Targets of StreetRecommendPresenter's callbacks: the response on success, and the raw error
 * message, which may be empty, on failure.
 */
package com.fentevel.app.streetrecommend;

import com.fentevel.app.bean.StreetRecommendResp;
import com.fentevel.app.page_base.BaseView;

public interface StreetRecommendView extends BaseView {
    void onGetStreetRecommendSuccess(StreetRecommendResp res);

    @Override
    void showError(String error);
}
