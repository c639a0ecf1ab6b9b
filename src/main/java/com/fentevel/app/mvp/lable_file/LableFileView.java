/*
 * Receives LableFilePresenter results, each through its own method: the two label lists from
 * getOldLabelList and getNewLabelList, the delete and sync results, and error text.
 */
package com.fentevel.app.mvp.lable_file;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.PostPublicLableBeanResponse;
import com.fentevel.app.bean.SimpleResponseResult;

public interface LableFileView extends BaseView {
    void onGetOldLableDataSuccess(ListOfLabel listOfLabel);
    void onDeleteSuccess(SimpleResponseResult simpleResponseResult);
    void showError(String msg);
    void lableSyncSuccess(SimpleResponseResult simpleResponseResult);
    void getNewLablesSuccess(PostPublicLableBeanResponse postPublicLableBeanResponse);
}
