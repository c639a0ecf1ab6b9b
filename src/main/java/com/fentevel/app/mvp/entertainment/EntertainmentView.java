/*
 * Callbacks the entertainment screen implements to receive a SimpleResponseResult or an error
 * message.
 */
package com.fentevel.app.mvp.entertainment;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SimpleResponseResult;

public interface EntertainmentView extends BaseView {
    void getDataSuccess(SimpleResponseResult simpleResponseResult);

    void showError(String errorMsg);

}
