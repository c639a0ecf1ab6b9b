/*
 * Callbacks that ModifyPwdPresenter invokes: onGetCodeSuccess after a code is sent,
 * modifyPwdSuccess after the password change succeeds, and showError for a failure in either step.
 */
package com.fentevel.app.mvp.modify_pwd;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SimpleResponseResult;

public interface ModifyPwdView extends BaseView{
    /**
     * 获取验证码成功
     *
     * @param simpleResponseResult
     */
    public void onGetCodeSuccess(SimpleResponseResult simpleResponseResult);

    /**
     * 修改密码成功
     *
     * @param simpleResponseResult
     */
    public void modifyPwdSuccess(SimpleResponseResult simpleResponseResult);

    @Override
    public void showError(String message);
}
