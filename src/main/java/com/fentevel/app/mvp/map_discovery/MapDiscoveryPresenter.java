/*
 * Loads one page of the map discovery list. The keyword, paging, sort and type values go to
 * apiServer.getMapDiscoveryList as given, and the decoded MapDiscoveryBean or the error text is
 * passed back to the MapDiscoveryView.
 */
package com.fentevel.app.mvp.map_discovery;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.MapDiscoveryBean;

public class MapDiscoveryPresenter extends BasePresenter<MapDiscoveryView> {
    public MapDiscoveryPresenter(MapDiscoveryView baseView) {
        super(baseView);
    }

    /**
     * 获取地图发现列表
     *
     * @param keyword
     * @param pageNumber
     * @param sort
     * @param pageSize
     * @param type
     */
    public void getMapDescoveryLists(String keyword, int pageNumber, String sort, int pageSize, int type) {
        // No paging bounds are checked here; the caller chooses pageNumber and pageSize, and each
        // call issues a separate request.
        addDisposable(apiServer.getMapDiscoveryList(keyword, pageNumber, sort, pageSize, type), new BaseObserver<MapDiscoveryBean>(baseView) {
            @Override
            public void onSuccess(MapDiscoveryBean mapDiscoveryBean) {
                baseView.onGetMapDiscoveryListSuccess(mapDiscoveryBean);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }
}
