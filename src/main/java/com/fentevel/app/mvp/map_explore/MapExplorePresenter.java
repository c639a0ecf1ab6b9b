/*
 * Loads the earth exploration screen's banner list, index data and nearby video. The banner and
 * index requests send an empty JSON object as the body, while the video request passes region and
 * coordinates as arguments. Every result or error returns through a BaseObserver to the same
 * MapExploreView, with one success callback per request. No method here depends on another's
 * result, so they can be called in any order.
 */
package com.fentevel.app.mvp.map_explore;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ExploreEarthVideoResponse;
import com.fentevel.app.bean.MapExploreBanner;
import com.fentevel.app.bean.MapExploreIndex;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MapExplorePresenter extends BasePresenter<MapExploreView>{
    public MapExplorePresenter(MapExploreView baseView) {
        super(baseView);
    }

    /**
     * 获取地球探索Banner列表
     */
    public void getExploreBanner() {
        // The empty HashMap serializes to {}, giving a UTF-8 JSON body with no fields;
        // getExploreIndex builds the same body.
        Gson gson = new Gson();
        HashMap<String, String> stringMap = new HashMap<>();
        String strEntity = gson.toJson(stringMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.getExploreBanner(requestBody), new BaseObserver<MapExploreBanner>(baseView) {
            @Override
            public void onSuccess(MapExploreBanner mapExploreBanner) {
                baseView.getExploreBannerSuccess(mapExploreBanner);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * 获取地球探索首页
     */
    public void getExploreIndex() {
        Gson gson = new Gson();
        HashMap<String, String> stringMap = new HashMap<>();
        String strEntity = gson.toJson(stringMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        // Same empty-body pattern as the banner request, but it uses a different endpoint and
        // result type.
        addDisposable(apiServer.getExploreIndex(requestBody), new BaseObserver<MapExploreIndex>(baseView) {
            @Override
            public void onSuccess(MapExploreIndex mapExploreIndex) {
                baseView.getExploreIndexSuccess(mapExploreIndex);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }

    /**
     * 获取周边影像
     *
     * @param regionId
     * @param latitude
     * @param longitude
     */
    public void getEarthExploreVideo(int regionId, double latitude, double longitude) {
        // the request takes longitude before latitude
        addDisposable(apiServer.getExporeVideo(regionId, longitude, latitude), new BaseObserver<ExploreEarthVideoResponse>(baseView) {
            // Success for the nearby-video request goes to its own callback. The region and
            // coordinates were sent without range checks, so validation is left to the caller.
            @Override
            public void onSuccess(ExploreEarthVideoResponse exploreEarthVideoResponse) {
                baseView.onGetExploreVideoSuccess(exploreEarthVideoResponse);
            }

            @Override
            public void onError(String message) {
                baseView.showError(message);
            }
        });
    }
}
