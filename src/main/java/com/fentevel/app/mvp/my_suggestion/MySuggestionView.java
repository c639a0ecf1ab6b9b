/*
 * Callbacks through which MySuggestionPresenter delivers the fetched suggestions or an error
 * message.
 */
package com.fentevel.app.mvp.my_suggestion;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.MySuggestionResponse;

public interface MySuggestionView extends BaseView {
    void getSuggestionsSuccess(MySuggestionResponse mySuggestionResponse);

    void showError(String error);
}
