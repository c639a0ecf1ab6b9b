/*
 * Fetches one page of map discovery entries, filtered by status and objectType and ordered by
 * sortType. The MapDiscoveryBean goes to EarthDiscoveryView, or the failure message to showError.
 */
package com.fentevel.app.mvp.earth_discovery;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.MapDiscoveryBean;

public class EarthDiscoveryPresenter extends BasePresenter<EarthDiscoveryView> {
    public EarthDiscoveryPresenter(EarthDiscoveryView baseView) {
        super(baseView);
    }


    /**
     * All five arguments go unchanged to getMapDiscoveryList. The presenter keeps no paging state,
     * so callers must track pageNo and size between calls.
     */
    public void getDate(String status, int objectType, String sortType, int pageNo, int size) {
        addDisposable(apiServer.getMapDiscoveryList(status, objectType, sortType, pageNo, size), new BaseObserver<MapDiscoveryBean>(baseView) {


            @Override
            public void onSuccess(MapDiscoveryBean response) {
                baseView.onGetDataSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
