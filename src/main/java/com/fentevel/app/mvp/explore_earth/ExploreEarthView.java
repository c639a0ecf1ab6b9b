/*
 * Callbacks through which ExploreEarthPresenter delivers the earth explore data or an error
 * message.
 */
package com.fentevel.app.mvp.explore_earth;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.EarthExploreBean;

public interface ExploreEarthView extends BaseView {

    @Override
    void showError(String msg);

    void onGetExploreSuccess(EarthExploreBean response);
}
