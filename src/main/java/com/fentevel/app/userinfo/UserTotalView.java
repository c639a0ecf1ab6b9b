package com.fentevel.app.userinfo;

import com.fentevel.app.bean.UserTotalData;
import com.fentevel.app.page_base.BaseView;

/**
 * Callbacks for UserTotalPresenter: getUserTotalData on success, and changeError with the failure
 * message.
 */
public interface UserTotalView extends BaseView {
    void getUserTotalData(UserTotalData userTotalData);
    void changeError(String msg);
}
