/*
 * Callbacks for HistoryTodayPresenter: the parsed response on success, or a message string on
 * failure.
 */
package com.fentevel.app.mvp.history_today;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.HistoryTodayResponse;

public interface HistoryTodayView extends BaseView {
    void  onGetDataSuccess(HistoryTodayResponse historyTodayResponse);
    void showError(String msg);
}
