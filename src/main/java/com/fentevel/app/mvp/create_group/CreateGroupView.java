/*
 * Callbacks through which CreateGroupPresenter reports the server's reply to a group creation
 * request or an error message.
 */
package com.fentevel.app.mvp.create_group;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SimpleResponseResult;

public interface CreateGroupView extends BaseView {

    @Override
    void showError(String msg);
    void creatGroupSuccess(SimpleResponseResult response);





}
