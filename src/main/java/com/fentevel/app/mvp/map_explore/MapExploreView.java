/*
 * Callbacks that MapExplorePresenter invokes, one per request. The banner list, index data and
 * nearby video each arrive in their own success method, and a failure in any of the three requests
 * reports through the shared showError.
 */
package com.fentevel.app.mvp.map_explore;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.ExploreEarthVideoResponse;
import com.fentevel.app.bean.MapExploreBanner;
import com.fentevel.app.bean.MapExploreIndex;

public interface MapExploreView extends BaseView{
    /**
     * 获取地球探索Banner列表成功
     *
     * @param mapExploreBanner
     */
    public void getExploreBannerSuccess(MapExploreBanner mapExploreBanner);

    /**
     * 获取地球探索首页成功
     *
     * @param mapExploreIndex
     */
    public void getExploreIndexSuccess(MapExploreIndex mapExploreIndex);

    /**
     * 获取地球探索首页探索影像成功
     *
     * @param exploreEarthVideoResponse
     */
    public void onGetExploreVideoSuccess(ExploreEarthVideoResponse exploreEarthVideoResponse);

    @Override
    public void showError(String message);
}
