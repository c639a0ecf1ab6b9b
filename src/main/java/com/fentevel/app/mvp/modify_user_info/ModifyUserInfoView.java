/*
 * Callbacks through which ModifyUserInfoPresenter hands back the update result or an error
 * message.
 */
package com.fentevel.app.mvp.modify_user_info;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.ModifyUserInfo;

public interface ModifyUserInfoView extends BaseView{
    void modifySuccess(ModifyUserInfo userInfo);

    void showError(String error);
}
