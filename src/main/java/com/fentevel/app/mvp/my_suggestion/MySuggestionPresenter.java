/*
 * Requests the suggestions that belong to the holder of the given token. It passes the
 * MySuggestionResponse to MySuggestionView, or the error text to showError.
 */
package com.fentevel.app.mvp.my_suggestion;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.MySuggestionResponse;

public class MySuggestionPresenter extends BasePresenter<MySuggestionView> {
    public MySuggestionPresenter(MySuggestionView baseView) {
        super(baseView);
    }

    public void getSuggestions(String token) {
        // Only the token identifies the user here; no user id is sent.
        addDisposable(apiServer.getUserSuggestions(token), new BaseObserver<MySuggestionResponse>(baseView) {
            @Override
            public void onSuccess(MySuggestionResponse mySuggestionResponse) {
                baseView.getSuggestionsSuccess(mySuggestionResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
