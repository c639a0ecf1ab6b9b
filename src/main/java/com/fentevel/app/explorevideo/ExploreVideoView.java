package com.fentevel.app.explorevideo;

import com.fentevel.app.bean.ExploreEarthVideoResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Receives the result of ExploreVideoPresenter.fetchExploreVideo: the video response on success,
 * or the error text through showError.
 */
public interface ExploreVideoView extends BaseView {
    /**
     * 成功后拿到视频播放信息
     * @param resp
     */
    void onGetExploreVideoSuccess(ExploreEarthVideoResp resp);

    /**
     * 返回错误信息
     *
     * @param message
     */
    @Override
    void showError(String message);
}
