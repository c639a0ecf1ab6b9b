/*
 * Sends a save request through apiServer.saveTravelRecord with the given url and registers it with
 * addDisposable. The result goes to TravelRecordView: onSaveSuccess receives the
 * SimpleResponseResult, and showError receives the failure message.
 */
package com.fentevel.app.mvp.travel_record;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SimpleResponseResult;

public class TravelRecordPresenter extends BasePresenter<TravelRecordView> {

    public TravelRecordPresenter(TravelRecordView baseView) {
        super(baseView);
    }

    public void saveTravel(String url){
        addDisposable(apiServer.saveTravelRecord(url), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult responseResult) {
                baseView.onSaveSuccess(responseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
