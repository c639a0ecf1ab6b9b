/*
 * Receives the IconsResponse on success, or an error message, from LableIconsPresenter.
 */
package com.fentevel.app.mvp.lable_icons;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.IconsResponse;

public interface LableIconsView extends BaseView {
    void onGetSuccess(IconsResponse iconsResponse);
    void showError(String msg);
}
