/*
 * Callbacks that GeographyHistoryPresenter invokes: the parsed response on success and the error
 * text on failure.
 */
package com.fentevel.app.geographyhistory;

import com.fentevel.app.bean.GeographyHistoryResp;
import com.fentevel.app.page_base.BaseView;

public interface GeographyHistoryView extends BaseView {
    void onGetGeographySuccess(GeographyHistoryResp res);

    @Override
    void showError(String error);
}
