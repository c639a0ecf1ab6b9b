/*
 * Receives the UserResp from UserPresenter.getUserInfo, or a non-empty error message.
 */
package com.fentevel.app.user;

import com.fentevel.app.bean.UserResp;
import com.fentevel.app.page_base.BaseView;

public interface UserView extends BaseView {
    void refreshUser(UserResp res);

    @Override
    void showError(String error);
}
