/*
 * Callbacks UserSuggestionPresenter uses to report a submitted suggestion's result or an error.
 */
package com.fentevel.app.mvp.user_suggestion;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SimpleResponseResult;

public interface UserSuggestView extends BaseView {
  void showError(String msg);
  void onSuccess(SimpleResponseResult result);
}
