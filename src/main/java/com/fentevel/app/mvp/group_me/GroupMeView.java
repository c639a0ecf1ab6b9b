/*
 * Receives GroupMePresenter results: the invite list, the result of answering an invite, and error
 * messages as plain strings.
 */
package com.fentevel.app.mvp.group_me;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.InviteMemberListResponse;
import com.fentevel.app.bean.SimpleResponseResult;

public interface GroupMeView extends BaseView{
    void getGroupsIntiveSuccess(InviteMemberListResponse inviteMemberListResponse);
    void handleGroupInviteSuccess(SimpleResponseResult simpleResponseResult);
    void showError(String msg);
}
