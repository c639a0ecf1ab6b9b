/*
 * Sends two independent group-invitation requests and reports each result to the view.
 * getGroupInvite loads the invite list for a type string, and handleGroupInvite sends an int type
 * to the agree endpoint. Both send failures to showError, and neither needs the other to have run
 * first.
 */
package com.fentevel.app.mvp.group_me;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.InviteMemberListResponse;
import com.fentevel.app.bean.SimpleResponseResult;

public class GroupMePresenter extends BasePresenter<GroupMeView> {
    public GroupMePresenter(GroupMeView baseView) {
        super(baseView);
    }

    public void getGroupInvite(String type) {
        // The type string goes to the service unchanged, and a success delivers the
        // InviteMemberListResponse to getGroupsIntiveSuccess.
        addDisposable(apiServer.getGroupsInvite(type), new BaseObserver<InviteMemberListResponse>(baseView) {
            @Override
            public void onSuccess(InviteMemberListResponse inviteMemberListResponse) {
                baseView.getGroupsIntiveSuccess(inviteMemberListResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void handleGroupInvite(int type) {
        // The SimpleResponseResult is forwarded without being inspected, so any status inside it
        // is left for the view to read.
        addDisposable(apiServer.agreeGroupInvite(type), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.handleGroupInviteSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

}
