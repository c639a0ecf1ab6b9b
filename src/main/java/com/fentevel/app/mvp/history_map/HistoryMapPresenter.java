/*
 * Fetches history map data for a HistoryMapView. getHistoryDate passes the
 * apiServer.getHistoryMapDate call to BasePresenter's addDisposable with a BaseObserver. The
 * observer hands a success response to onGetDataSuccess and a failure message to showError.
 */
package com.fentevel.app.mvp.history_map;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.HistoryMapResponse;

public class HistoryMapPresenter extends BasePresenter<HistoryMapView> {
    public HistoryMapPresenter(HistoryMapView baseView) {
        super(baseView);
    }

    public void getHistoryDate() {
        addDisposable(apiServer.getHistoryMapDate(), new BaseObserver<HistoryMapResponse>(baseView) {
            @Override
            public void onSuccess(HistoryMapResponse response) {
                baseView.onGetDataSuccess(response);
            }

            @Override
            public void onError(String errorMsg) {
                baseView.showError(errorMsg);
            }
        });
    }
}
