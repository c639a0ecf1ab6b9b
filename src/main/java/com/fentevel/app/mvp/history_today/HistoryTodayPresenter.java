/*
 * Loads the history-today entries for one date string and forwards the response to
 * onGetDataSuccess, or the error message to showError.
 */
package com.fentevel.app.mvp.history_today;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.HistoryTodayResponse;

public class HistoryTodayPresenter extends BasePresenter<HistoryTodayView> {
    public HistoryTodayPresenter(HistoryTodayView baseView) {
        super(baseView);
    }

    public void getDate(String date) {
        // The date string is passed on unchanged and is not checked here, so it must already be in
        // the format the service expects.
        addDisposable(apiServer.getHistoryTodayList(date), new BaseObserver<HistoryTodayResponse>(baseView) {
            @Override
            public void onSuccess(HistoryTodayResponse historyTodayResponse) {
                baseView.onGetDataSuccess(historyTodayResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
