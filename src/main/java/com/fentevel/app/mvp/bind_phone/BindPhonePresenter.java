/*
 * Handles binding a phone number. One request asks the server to send a verification code to a
 * mobile number. Another submits that number, the received code and an openid, and returns the
 * resulting UserInfo to the BindPhoneView. Both requests report failures through showError, but
 * only the bind request has a success callback on the view.
 */
package com.fentevel.app.mvp.bind_phone;

import android.content.Context;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.UserInfo;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    public BindPhonePresenter(BindPhoneView baseView) {
        super(baseView);
    }


    public void bindPhone(String mobile, String code, String openid) {
        addDisposable(apiServer.bindPhoneNumber(mobile, code, openid), new BaseObserver<UserInfo>(baseView) {

            @Override
            public void onSuccess(UserInfo response) {
                baseView.bindSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


    public void getVcodeNumber(Context context, String mobile) {
        // A successful code send triggers no view callback, so the view hears back from this
        // request only when it fails.
        addDisposable(apiServer.getCodeNumber("", mobile), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult response) {

            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
