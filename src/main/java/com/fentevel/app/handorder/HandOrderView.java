/*
 * Receives the results of HandOrderPresenter: a HandOrderResp page on success, otherwise an error
 * message.
 */
package com.fentevel.app.handorder;

import com.fentevel.app.bean.HandOrderResp;
import com.fentevel.app.page_base.BaseView;

public interface HandOrderView extends BaseView {
    void onGetAllHandVipListSuccess(HandOrderResp res);

    @Override
    void showError(String error);
}
