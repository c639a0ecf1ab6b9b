/*
 * Callbacks used by all three upload methods in the presenter: upLoadSucc receives the server's
 * SimpleResponseResult after an upload succeeds, and showError receives an error message.
 */
package com.fentevel.app.mvp.add_interest_point;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SimpleResponseResult;

public interface AddInterestPointView extends BaseView {

    @Override
    void showError(String msg);

    void upLoadSucc(SimpleResponseResult simpleResponseResult);

}
