/*
 * Receives the loaded icons or an error message from IconsPresenter.
 */
package com.fentevel.app.icons;

import com.fentevel.app.bean.IconsResp;
import com.fentevel.app.page_base.BaseView;

public interface IconsView  extends BaseView {

    void onGetSuccess(IconsResp result);

    @Override
    void showError(String msg);

}
