/*
 * Loads a list from the server with a request that takes no parameters. It hands the YyResponse to
 * EntertainmentListView.getDataSuccess, or the failure message to showError.
 */
package com.fentevel.app.mvp.entertainment_list;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.YyResponse;

public class EntertainmentListPresenter extends BasePresenter<EntertainmentListView> {
    public EntertainmentListPresenter(EntertainmentListView baseView) {
        super(baseView);
    }

    /**
     * Each call starts a fresh request, and nothing from earlier calls is kept or reused.
     */
    public void getData() {
        addDisposable(apiServer.getYYList(), new BaseObserver<YyResponse>(baseView) {
            @Override
            public void onSuccess(YyResponse response) {
                baseView.getDataSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
