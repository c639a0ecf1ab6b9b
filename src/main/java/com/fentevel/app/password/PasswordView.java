package com.fentevel.app.password;

import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Callbacks for PasswordPresenter: code-request success, password-change success, and failure text
 * through showError.
 */
public interface PasswordView extends BaseView {
    void onGetCodeSuccess(SimpleResp resp);
    void modifyPwdSuccess(SimpleResp resp);
    @Override
    void showError(String message);
}
