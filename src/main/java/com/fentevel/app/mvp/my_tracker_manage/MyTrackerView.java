/*
 * Callbacks through which MyTrackerPresenter reports its five requests. List, delete, sync, update
 * and detail each have their own success method, while every failure arrives through showError as
 * a message string.
 */
package com.fentevel.app.mvp.my_tracker_manage;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.MyTrackersResponse;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.TrackerDetailResponse;

public interface MyTrackerView extends BaseView {
    void getTrackerListSuccess(MyTrackersResponse myTrackersResponse);
    void deleteTrackerSuccess(SimpleResponseResult simpleResponseResult);

    void syncTrackersSuccess(SimpleResponseResult simpleResponseResult);

    void showError(String msg);

    void updataTrackerSuccess(SimpleResponseResult simpleResponseResult);

    void getTrackerDetail(TrackerDetailResponse trackerDetailResponse);
}
