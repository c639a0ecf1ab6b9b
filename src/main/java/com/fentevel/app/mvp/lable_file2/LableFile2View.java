/*
 * Callbacks for LableFile2Presenter: the delete result on success, or an error message.
 */
package com.fentevel.app.mvp.lable_file2;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SimpleResponseResult;

public interface LableFile2View extends BaseView {
    void onDeleteSuccess(SimpleResponseResult simpleResponseResult);
    void showError(String msg);
}
