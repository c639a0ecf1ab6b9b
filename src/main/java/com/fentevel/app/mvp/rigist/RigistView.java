/*
 * Callbacks RigistPresenter calls after requesting a verification code, after registering, and
 * when either request fails.
 */
package com.fentevel.app.mvp.rigist;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SimpleResponseResult;

/**
 * Which callback is called, not the payload type, tells the two steps apart.
 */
public interface RigistView extends BaseView {
    /**
     * 获取验证码成功
     *
     * @param simpleResponseResult
     */
    void onGetCodeSuccess(SimpleResponseResult simpleResponseResult);

    /**
     * 注册成功
     *
     * @param simpleResponseResult
     */
    void onRigistSuccess(SimpleResponseResult simpleResponseResult);

    /**
     * 错误
     *
     */
    @Override
    void showError(String errorMsg);
}
