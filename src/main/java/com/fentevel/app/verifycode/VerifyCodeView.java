/*
 * Callbacks for a code request: code sent, or an error message.
 */
package com.fentevel.app.verifycode;

import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseView;

public interface VerifyCodeView extends BaseView{
    void onGetCodeSuccess(SimpleResp resp);

    @Override
    void showError(String message);
}
