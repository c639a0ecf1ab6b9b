/*
 * Callbacks through which BindPhonePresenter returns the bound user's UserInfo or an error
 * message.
 */
package com.fentevel.app.mvp.bind_phone;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.UserInfo;

public interface BindPhoneView extends BaseView {

    @Override
    void showError(String msg);
    void bindSuccess(UserInfo response);
}
