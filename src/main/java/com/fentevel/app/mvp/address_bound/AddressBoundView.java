/*
 * Callbacks through which AddressBoundPresenter delivers the area lookup result or an error
 * message.
 */
package com.fentevel.app.mvp.address_bound;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.AreaSelectResponse;

public interface AddressBoundView extends BaseView {

    @Override
    void showError(String msg);

    void onGetAreaSuccess(AreaSelectResponse response);
}
