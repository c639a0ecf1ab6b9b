/*
 * Receives the explore result or an error message from ExplorePresenter.
 */
package com.fentevel.app.explore2;

import com.fentevel.app.bean.EarthExploreBean;
import com.fentevel.app.page_base.BaseView;

public interface ExploreView  extends BaseView {
    void onGetExploreSuccess(EarthExploreBean result);

    @Override
    void showError(String msg);
}
