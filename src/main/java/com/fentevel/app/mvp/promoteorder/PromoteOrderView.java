package com.fentevel.app.mvp.promoteorder;

import com.fentevel.app.bean.MyPromoteOrderResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Callback of PromoteOrderPresenter: one page of the orders placed with a discount code.
 */
public interface PromoteOrderView extends BaseView {

    void onGetMyPromoteOrderListSuccess(MyPromoteOrderResp resp);
}
