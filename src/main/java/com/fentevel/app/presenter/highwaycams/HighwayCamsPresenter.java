/*
 * Fetches highway camera entries for a HighwayCamsView. getHighwayCams sends the request through
 * the BasePresenter's apiService and subscribeSingle. The observer passes either the unwrapped
 * list or the error text back to the view.
 */
package com.fentevel.app.presenter.highwaycams;

import com.fentevel.app.bean.HighwayCamsResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class HighwayCamsPresenter extends BasePresenter<HighwayCamsView> {
    public HighwayCamsPresenter(HighwayCamsView view) {
        super(view);
    }

    /**
     * Loads the highway cams; the endpoint takes an empty JSON object as its body.
     */
    public void getHighwayCams() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "{}");
        subscribeSingle(apiService.getHighwayCams(requestBody),
                new BaseObserver<HighwayCamsResp>(view) {
                    @Override
                    public void onFailure(String errorMessage) {
                        // Failures reach the view through showError, the method HighwayCamsView
                        // redeclares.
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onSuccess(HighwayCamsResp resp) {
                        // Unwraps resp.data.list, so the view gets only the entries and not the
                        // response envelope.
                        view.onGetHighwayCamsSuccess(resp.getData().getList());
                    }
                });
    }
}
