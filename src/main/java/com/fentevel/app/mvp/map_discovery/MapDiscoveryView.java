/*
 * Receives MapDiscoveryPresenter's results: a decoded list page through
 * onGetMapDiscoveryListSuccess, or the failure message through showError.
 */
package com.fentevel.app.mvp.map_discovery;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.MapDiscoveryBean;

public interface MapDiscoveryView extends BaseView{
    /**
     * 地图发现列表请求成功
     *
     * @param mapDiscoveryBean
     */
    public void onGetMapDiscoveryListSuccess(MapDiscoveryBean mapDiscoveryBean);

    @Override
    public void showError(String message);
}
