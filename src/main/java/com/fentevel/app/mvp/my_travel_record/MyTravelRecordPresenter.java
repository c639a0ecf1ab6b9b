/*
 * Fetches one page of the user's travel records and deletes a single record through apiServer,
 * handing each outcome to the bound MyTravelRecordView. Both requests go through addDisposable
 * with a BaseObserver built on the view: success goes to a view callback and failure goes to
 * showError.
 */
package com.fentevel.app.mvp.my_travel_record;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.MyTravelRecordResponse;
import com.fentevel.app.bean.SimpleResponseResult;

public class MyTravelRecordPresenter extends BasePresenter<MyTravelRecordView> {


    public MyTravelRecordPresenter(MyTravelRecordView baseView) {
        super(baseView);
    }

    public void getTravelRecordList(String token,int page){
        // The page number is passed through unchanged, so the view receives one page per call and
        // must merge pages itself.
        addDisposable(apiServer.getMyTravelRecordList(token, page), new BaseObserver<MyTravelRecordResponse>(baseView) {
            @Override
            public void onSuccess(MyTravelRecordResponse model) {
                baseView.getListSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * The parameters come in as id then token, but apiServer takes token then id, so callers must
     * follow this method's order.
     */
    public void deleteRecord(int id,String token){
        addDisposable(apiServer.deleteTravelRecord(token, id), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult model) {
                baseView.deleteCollectionSuccess(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
