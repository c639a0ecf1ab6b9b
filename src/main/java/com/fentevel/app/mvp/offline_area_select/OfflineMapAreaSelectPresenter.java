/*
 * Requests the downloadable areas for one district and passes the result to an
 * OfflineMapAreaSelectView. The reply goes to onGetAreaSuccess, and the error text of a failed
 * call goes to showError.
 */
package com.fentevel.app.mvp.offline_area_select;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.AreaSelectResponse;

public class OfflineMapAreaSelectPresenter extends BasePresenter<OfflineMapAreaSelectView> {

    public OfflineMapAreaSelectPresenter(OfflineMapAreaSelectView baseView) {
        super(baseView);
    }

    /**
     * districtId is forwarded unchanged; no range or sign check is made here.
     */
    public void getDownloadArea(int districtId) {
        addDisposable(apiServer.getDownloadArea(districtId),
                new BaseObserver<AreaSelectResponse>(baseView) {
                    @Override
                    public void onSuccess(AreaSelectResponse areaSelectResponse) {
                        baseView.onGetAreaSuccess(areaSelectResponse);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }
}
