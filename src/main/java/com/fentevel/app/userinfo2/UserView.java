/*
 * Callbacks for UserPresenter's requests, plus showError for failures. onVivoHuaWeiExamine and
 * onOpenNoticeInfomation both take a ConfigSimpleResp, so the two config answers are told apart
 * only by which method receives them.
 */
package com.fentevel.app.userinfo2;

import com.fentevel.app.bean.ConfigSimpleResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.page_base.BaseView;

public interface UserView  extends BaseView {

    void onCallBackUser(SimpleResp result);

    void onUploadSucc(SimpleResp result);

    void refreshUser(UserResp result);

    void onGetVersionCodeSucc(VersionCodeResp result);

    void onVivoHuaWeiExamine(ConfigSimpleResp result);
    void onOpenNoticeInfomation(ConfigSimpleResp result);

    @Override
    void showError(String msg);

}
