/*
 * Callbacks SettingPresenter uses to report an account removal result or an error message.
 */
package com.fentevel.app.mvp.setting;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SimpleResponseResult;

public interface SettingView extends BaseView {
    void onDestroySuccess(SimpleResponseResult bean);

    void showError(String msg);
}
