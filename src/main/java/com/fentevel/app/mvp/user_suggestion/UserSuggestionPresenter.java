/*
 * Submits user feedback and reports the server's reply or error to UserSuggestView.
 */
package com.fentevel.app.mvp.user_suggestion;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SimpleResponseResult;

public class UserSuggestionPresenter extends BasePresenter<UserSuggestView> {
    public UserSuggestionPresenter(UserSuggestView baseView) {
        super(baseView);
    }

    public void sendSuggestion(String content, String contactText, String imgUrls, String userInfo) {
        // The four strings go to postUserSuggestion as given, without a JSON body. imgUrls and
        // userInfo are plain strings here, so the caller decides their format.
        addDisposable(apiServer.postUserSuggestion(content, contactText, imgUrls, userInfo), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult result) {
                baseView.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }
}
