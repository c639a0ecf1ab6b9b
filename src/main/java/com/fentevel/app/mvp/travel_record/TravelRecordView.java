/*
 * Callbacks for the travel record presenter, with either the save response or an error message.
 */
package com.fentevel.app.mvp.travel_record;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SimpleResponseResult;

public interface TravelRecordView extends BaseView {
    void onSaveSuccess(SimpleResponseResult responseResult);

    void showError(String errorMsg);
}
