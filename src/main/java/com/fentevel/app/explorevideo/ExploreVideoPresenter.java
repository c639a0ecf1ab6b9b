/*
 * Loads recommended videos for one block and location, then passes the ExploreEarthVideoResp or
 * the failure message back to an ExploreVideoView.
 */
package com.fentevel.app.explorevideo;

import com.fentevel.app.bean.ExploreEarthVideoResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

public class ExploreVideoPresenter extends BasePresenter<ExploreVideoView> {

    public ExploreVideoPresenter(ExploreVideoView view) {
        super(view);
    }

    /**
     * 获取探索视频
     *
     */
    public void fetchExploreVideo(final int blockId, final double longitude, final double latitude) {
        // No JSON body is built here. The arguments go out in the order blockId, latitude,
        // longitude, which reverses the last two parameters of this method.
        subscribe(apiService.getRecommendVideos(blockId, latitude, longitude), new BaseObserver<ExploreEarthVideoResp>(view) {
            @Override
            public void onSuccess(ExploreEarthVideoResp resp) {
                view.onGetExploreVideoSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

}
