/*
 * Manages a user's recorded tracks against the server: listing them, deleting one, uploading
 * locally stored tracks, updating one, and fetching one's detail. Every method turns its input
 * into a UTF-8 JSON RequestBody and registers the matching apiServer call with addDisposable. Its
 * BaseObserver sends a success to that request's own MyTrackerView callback and any failure to the
 * shared showError. No state is kept between calls, so the methods can be called in any order, and
 * a new Gson is created on each call.
 */
package com.fentevel.app.mvp.my_tracker_manage;

import android.content.Context;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.MyTrackersResponse;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.bean.TrackerDetailResponse;
import com.fentevel.app.bean.TrackerNativeBeanNew;
import com.fentevel.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description:我的轨迹
 */
public class MyTrackerPresenter extends BasePresenter<MyTrackerView> {
    public MyTrackerPresenter(MyTrackerView baseView) {
        super(baseView);
    }

    public void getTrackerList(int userId) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // The id is sent as a JSON string; for example, userId 42 yields {"userId":"42"}.
        params.put("userId", userId+"");
        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.getTrackers(body), new BaseObserver<MyTrackersResponse>(baseView) {
            @Override
            public void onSuccess(MyTrackersResponse myTrackersResponse) {
                baseView.getTrackerListSuccess(myTrackersResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void deleteTracker(long id) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // The long id is concatenated into a String, so id 123456789012 is sent as
        // {"id":"123456789012"} and keeps every digit.
        params.put("id", id+"");
        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.deleteTracker(body), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.deleteTrackerSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
    //同步轨迹
    public void syncTrackers(Context context, List<TrackerNativeBeanNew.Tracker> trackers) {
        Gson gson = new Gson();

        //赋值
        List<Tracker> trackerList = new ArrayList<>();
        // Each local track is copied into a new Tracker, one per input entry, so the uploaded list
        // keeps the input's order and length. An empty input list yields the body [].
        for (TrackerNativeBeanNew.Tracker s : trackers) {

                Tracker tracker = new Tracker();
                // The user id comes from UserUtils for the given context, not from the local
                // track, so every uploaded Tracker carries that same id.
                tracker.setUserId(UserUtils.getUserId(context));
                tracker.setTitle(s.getTitle());
                tracker.setType(s.getType());
                tracker.setCreateTime(s.getCreateTime());
                tracker.setPoints(s.getPoints());
                tracker.setRecordTime(s.getRecordTime());
                tracker.setTrackerDistance(s.getTrackerDistance());
                tracker.setShow(s.isShow());
                // The local sysnchorService flag is copied as is. Entries are not filtered by this
                // or any other flag, so the whole input list is sent.
                tracker.setSysnchorService(s.isSysnchorService());
                trackerList.add(tracker);

        }

        // The whole list is serialized as one JSON array and sent in a single request, so a
        // failure is reported once through showError for all the tracks together.
        String strEntity = gson.toJson(trackerList);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.sybcTracker2(body), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.syncTrackersSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //修改轨迹
    public void updataTracker(String strEntity) {

        // The caller supplies the JSON text ready-made. It is wrapped as is, with no parsing or
        // validation here.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.updataTracker(body), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.updataTrackerSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    //获取轨迹详情
    public void getTrackerDetail(long id) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // This has the same shape as the delete body: the detail request sends {"id":"<id>"}, with
        // the id as a string.
        params.put("id", id+"");
        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.getTrackerDetail(body), new BaseObserver<TrackerDetailResponse>(baseView) {
            @Override
            public void onSuccess(TrackerDetailResponse trackerDetailResponse) {
                baseView.getTrackerDetail(trackerDetailResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }
}
