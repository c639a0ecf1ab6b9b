package com.fentevel.app.mvp.tracker;

import com.fentevel.app.bean.MyTrackersResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Results of TrackerPresenter: the user's trackers on the server and the delete answer. Failures
 * go to showError.
 */
public interface TrackerView extends BaseView {

    void getTrackerListSuccess(MyTrackersResp data);

    void deleteTrackerSuccess(SimpleResp data);
}
