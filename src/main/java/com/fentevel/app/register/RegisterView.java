package com.fentevel.app.register;

import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Callbacks for RegisterPresenter: code-request success, registration success through
 * onRigistSuccess, and failure text through showError.
 */
public interface RegisterView extends BaseView {
    void onGetCodeSuccess(SimpleResp resp);
    void onRigistSuccess(SimpleResp resp);
    @Override
    void showError(String message);
}
