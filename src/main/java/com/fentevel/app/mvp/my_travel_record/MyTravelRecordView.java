/*
 * Callbacks the travel record presenter drives: a list page, the result of deleting a record, and
 * an error message.
 */
package com.fentevel.app.mvp.my_travel_record;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.MyTravelRecordResponse;
import com.fentevel.app.bean.SimpleResponseResult;

public interface MyTravelRecordView extends BaseView {
    void showError(String msg);
    void getListSuccess(MyTravelRecordResponse model);
    void deleteCollectionSuccess(SimpleResponseResult model);
}
