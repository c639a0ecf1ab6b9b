/*
 * Callbacks through which EarthDiscoveryPresenter delivers a page of discovery data or an error
 * message.
 */
package com.fentevel.app.mvp.earth_discovery;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.MapDiscoveryBean;

public interface EarthDiscoveryView extends BaseView {
    void onGetDataSuccess(MapDiscoveryBean response);
    @Override
    void showError(String msg);
}
