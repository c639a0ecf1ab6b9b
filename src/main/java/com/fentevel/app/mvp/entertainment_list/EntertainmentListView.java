/*
 * Callbacks through which EntertainmentListPresenter delivers the loaded YyResponse or an error
 * message.
 */
package com.fentevel.app.mvp.entertainment_list;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.YyResponse;

public interface EntertainmentListView extends BaseView {
    void getDataSuccess(YyResponse response);
    @Override
    void showError(String msg);
}
