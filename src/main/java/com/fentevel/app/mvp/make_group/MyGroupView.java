/*
 * Callbacks through which MyGroupPresenter delivers group results: one success callback per
 * request kind, and showError for any failed request.
 */
package com.fentevel.app.mvp.make_group;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.GroupStatusResponse;
import com.fentevel.app.bean.MyGroupResponse;
import com.fentevel.app.bean.SimpleResponseResult;

public interface MyGroupView extends BaseView {

    void getMyGroupSuccess(MyGroupResponse myGroupResponse);

    void setStatueSuccess(GroupStatusResponse response);

    void setAllGroupDefault(SimpleResponseResult simpleResponseResult);

    void showError(String msg);

}
