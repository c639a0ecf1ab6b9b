/*
 * Callbacks that LoginPresenter invokes: password results go to onLoginSuccess, third-party
 * results to onThirdLoginSuccess, and failures to showError.
 */
package com.fentevel.app.mvp.login;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.UserInfo;

public interface LoginView extends BaseView{
    /**
     * 登录成功
     */
    public void onLoginSuccess(UserInfo userInfo);

    /**
     * 第三方登录请求成功
     *
     * @param userInfo
     */
    public void onThirdLoginSuccess(UserInfo userInfo);

    @Override
    public void showError(String message);
}
