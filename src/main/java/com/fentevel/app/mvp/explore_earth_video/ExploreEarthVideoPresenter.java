/*
 * Fetches one page of explore videos for a coordinate and passes the response, or an error
 * message, to the attached view. The request is registered through the base presenter's
 * addDisposable.
 */
package com.fentevel.app.mvp.explore_earth_video;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ExploreEarthVideoResponse;

public class ExploreEarthVideoPresenter extends BasePresenter<ExploreEarthVideoView> {

    public ExploreEarthVideoPresenter(ExploreEarthVideoView baseView) {
        super(baseView);
    }
    public void getEarthExploreVideo(int pageNo,double lat,double lon){
        // The service gets pageNo, then lon, then lat, which is a different order from this
        // method's own parameters.
        addDisposable(apiServer.getExporeVideo(pageNo,lon,lat), new BaseObserver<ExploreEarthVideoResponse>(baseView) {

            @Override
            public void onSuccess(ExploreEarthVideoResponse exploreEarthVideoResponse) {
                baseView.onGetExploreVideoSuccess(exploreEarthVideoResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


}
