/*
 * Callbacks that OnlineMapPresenter calls with each request's result, one success method per
 * request. Failures mostly reach showError inherited from BaseView, while getDefaultMapError
 * receives only the default map failure.
 */
package com.fentevel.app.mvp.online_map;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.ConfigSimpleResponse;
import com.fentevel.app.bean.DesPublicBean;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.MyTrackersResponse;
import com.fentevel.app.bean.QQGroupResponse;
import com.fentevel.app.bean.TrackerDetailResponse;

public interface OnlineMapView extends BaseView {

    void changeError(String msg);

    void getCollectListSuccess(ListOfCollection listOfCollection);

    void getLableListSuccess(ListOfLabel listOfLabel);

    void getDefaultMapSucc(DesPublicBean desPublicBean);

    void getDefaultMapError(String msg);

    void getAllMapListSucc(DesPublicBean desPublicBean);

    void getShowSceneExporeSuccess(ConfigSimpleResponse configSimpleResponse);

    /**
     * Receives the same response type as getShowSceneExporeSuccess; which of the two is called
     * shows which switch was queried.
     */
    void get3DShowOrNot(ConfigSimpleResponse configSimpleResponse);

    void getMapboxKeySuccess(QQGroupResponse qqGroupResponse);

    void getTrackerListSuccess(MyTrackersResponse myTrackersResponse);

    void getTrackerDetail(TrackerDetailResponse response);
}
