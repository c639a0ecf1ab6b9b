/*
 * Sends three group requests through apiServer and routes each reply back to a MyGroupView: list a
 * user's groups, set groups as default, and set one group's visibility and default flags. Every
 * call is registered with addDisposable together with a BaseObserver bound to the view. A reply
 * goes to the matching view callback, and failure text goes to showError.
 */
package com.fentevel.app.mvp.make_group;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.GroupStatusResponse;
import com.fentevel.app.bean.MyGroupResponse;
import com.fentevel.app.bean.SimpleResponseResult;

public class MyGroupPresenter extends BasePresenter<MyGroupView> {

    public MyGroupPresenter(MyGroupView baseView) {
        super(baseView);
    }

    /**
     * Passes groupId to setAllGroupDefault and hands the SimpleResponseResult to the view's
     * setAllGroupDefault without inspecting it, so any success check falls to the view.
     */
    public void setMyGroupDefault(String groupId){
        addDisposable(apiServer.setAllGroupDefault(groupId), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.setAllGroupDefault(simpleResponseResult);
            }

            @Override
            public void onError(String msg){
                baseView.showError(msg);
            }
        });
    }

    public void getMyGroupList(String userId) {
        addDisposable(apiServer.getMyGroupList(userId), new BaseObserver<MyGroupResponse>(baseView) {
            @Override
            public void onSuccess(MyGroupResponse myGroupResponse) {
                baseView.getMyGroupSuccess(myGroupResponse);
            }

            @Override
            public void onError(String msg){
                baseView.showError(msg);
            }
        });
    }

    /**
     * Both flags are sent as given in a single request, so changing only one still sends the
     * caller's value for the other.
     */
    public void setGroupStatue(String userId, String groupId, boolean isVisible, boolean isDefault) {
        addDisposable(apiServer.setGroupStatue(userId, groupId, isVisible, isDefault), new BaseObserver<GroupStatusResponse>(baseView) {
            @Override
            public void onSuccess(GroupStatusResponse groupStatusResponse) {
                baseView.setStatueSuccess(groupStatusResponse);
            }

            @Override
            public void onError(String msg){
                baseView.showError(msg);
            }
        });
    }
}
