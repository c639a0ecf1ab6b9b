package com.fentevel.app.login;

import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.bean.UserResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Callbacks for LoginPresenter, with one success method per login path so the screen can react to
 * each separately, plus showError for failures.
 */
public interface LoginView extends BaseView {
    /**
     * 成功后拿到返回数据
     *
     * @param resp
     */
    void onLoginSuccess(UserResp resp);

    /**
     * 验证码成功后拿到返回数据
     * @param resp
     */
    void onGetLoginCodeSuccess(SimpleResp resp);

    void onVerifyCodeLoginSuccess(UserResp resp);

    void onThirdLoginSuccess(UserResp resp);

    /**
     * 返回错误信息
     *
     * @param message
     */
    @Override
    void showError(String message);
}
