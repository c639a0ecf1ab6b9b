/*
 * Callbacks through which MyLabelPresenter delivers the label list, the result of a delete, or an
 * error message.
 */
package com.fentevel.app.mvp.my_label;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.SimpleResponseResult;

public interface MyLabelView extends BaseView {
    void getListSuccess(ListOfLabel listOfLabel);
    void deleteCollectionSuccess(SimpleResponseResult simpleResponseResult);

    void showError(String error);
}
