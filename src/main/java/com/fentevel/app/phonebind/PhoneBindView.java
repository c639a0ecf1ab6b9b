/*
 * Callbacks for the phone binding page: bind succeeded, code sent, or a request failed.
 */
package com.fentevel.app.phonebind;

import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseView;

public interface PhoneBindView extends BaseView {
    void onBindPhoneNumberSuccess(SimpleResp resp);
    void onGetCodeSuccess(SimpleResp resp);

    @Override
    void showError(String message);
}
