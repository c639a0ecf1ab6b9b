/*
 * Sends an edited user profile to the server and reports the outcome to a ModifyUserInfoView. The
 * apiServer request is registered through addDisposable together with a BaseObserver, whose
 * onSuccess hands the ModifyUserInfo result to modifySuccess and whose onError hands the message
 * to showError.
 */
package com.fentevel.app.mvp.modify_user_info;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ModifyUserInfo;

public class ModifyUserInfoPresenter extends BasePresenter<ModifyUserInfoView> {
    public ModifyUserInfoPresenter(ModifyUserInfoView baseView) {
        super(baseView);
    }

    public void modityUserDate(String token,int userId,String nickname,
                               String sex,String phone,String qq,
                               String address,String signature,
                               String birthday) {

        // The nine values go to apiServer.modifyUserInfo in this order, unchecked, so a null or
        // empty field is passed on as is.
        addDisposable(apiServer.modifyUserInfo(token,userId,nickname,sex,phone,
                qq,address,signature,birthday), new BaseObserver<ModifyUserInfo>(baseView) {
            @Override
            public void onSuccess(ModifyUserInfo modifyUserInfo) {
                baseView.modifySuccess(modifyUserInfo);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
