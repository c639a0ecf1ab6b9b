/*
 * Callbacks the explore-video presenter invokes: the parsed response on success, or showError with
 * a message on failure.
 */
package com.fentevel.app.mvp.explore_earth_video;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.ExploreEarthVideoResponse;

public interface ExploreEarthVideoView extends BaseView {
    void onGetExploreVideoSuccess( ExploreEarthVideoResponse exploreEarthVideoResponse);
    void showError(String msg);
}
