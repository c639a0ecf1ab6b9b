package com.fentevel.app.user.info;

import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.LableOrCollectionCountBean;
import com.fentevel.app.bean.OrderDiscountInfoResp;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Callbacks of the "me" tab's data: user, collection count, discount code, version and the reward
 * switch. Failed requests arrive as changeError.
 */
public interface UserInfoView extends BaseView {
    void refreshUser(UserResp resp);

    void getCollectionCount(LableOrCollectionCountBean bean);

    void getVersionSuccess(VersionCodeResp resp);

    void onOpenReward(ConfigSimpleResp resp);

    void getOrderDiscountInfoSuccess(OrderDiscountInfoResp bean);

    void changeError(String msg);
}
