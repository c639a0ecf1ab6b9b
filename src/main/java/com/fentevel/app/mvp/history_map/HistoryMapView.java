/*
 * Callbacks through which HistoryMapPresenter delivers the fetched HistoryMapResponse or an error
 * message.
 */
package com.fentevel.app.mvp.history_map;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.HistoryMapResponse;

public interface HistoryMapView extends BaseView {
    void onGetDataSuccess(HistoryMapResponse response);

    void showError(String errorMsg);
}
