/*
 * Issues the online map screen's network requests and passes each result to an OnlineMapView. Most
 * methods turn a small map of string fields into JSON with Gson and wrap it as a UTF-8 JSON
 * RequestBody. They then hand the apiServer call and a BaseObserver to addDisposable from
 * BasePresenter. On success each observer passes the parsed response to a matching view callback.
 * On failure the message goes to showError, except in getDefaultMap, which reports to
 * getDefaultMapError. The class keeps no state of its own between requests, so the methods can be
 * called in any order.
 */
package com.fentevel.app.mvp.online_map;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ConfigSimpleResponse;
import com.fentevel.app.bean.DesPublicBean;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.MyTrackersResponse;
import com.fentevel.app.bean.QQGroupResponse;
import com.fentevel.app.bean.TrackerDetailResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OnlineMapPresenter extends BasePresenter<OnlineMapView> {
    public OnlineMapPresenter(OnlineMapView view) {
        super(view);
    }

    /**
     * Passes userId and collectName as separate arguments to apiServer.getCollectionList instead
     * of a JSON body; success goes to getCollectListSuccess.
     */
    public void getCollectionList(int userId, int collectType, String collectName) {
        addDisposable(apiServer.getCollectionList(userId, collectName), new BaseObserver<ListOfCollection>(baseView) {
            @Override
            public void onSuccess(ListOfCollection listOfCollection) {
                baseView.getCollectListSuccess(listOfCollection);
            }


            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Reports to the same callbacks as getCollectionList, but sends the user id in a JSON body.
     * For example, userId 42 becomes {"userId":"42"}, with the number sent as a string because the
     * map holds strings.
     */
    public void getCollectionList2(int userId) {
        Gson gson = new Gson();
        Map<String, String> obj = new HashMap<>();
        obj.put("userId", userId + "");
        String strEntity = gson.toJson(obj);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        addDisposable(apiServer.getCollectionList(body), new BaseObserver<ListOfCollection>(baseView) {
            @Override
            public void onSuccess(ListOfCollection listOfCollection) {
                baseView.getCollectListSuccess(listOfCollection);
            }


            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

    /**
     * The body is built exactly as in getCollectionList2; the label list goes to
     * getLableListSuccess.
     */
    public void getLabelList(int userId) {
        Gson gson = new Gson();
        Map<String, String> obj = new HashMap<>();
        obj.put("userId", userId + "");
        String strEntity = gson.toJson(obj);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        addDisposable(apiServer.getLableList(body), new BaseObserver<ListOfLabel>(baseView) {
            @Override
            public void onSuccess(ListOfLabel listOfLabel) {
                baseView.getLableListSuccess(listOfLabel);
            }


            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });

    }

    /**
     * Sends an empty JSON object "{}" as the body. Failures go to getDefaultMapError rather than
     * showError, so the view can react to a missing default map on its own.
     */
    public void getDefaultMap() {
        Gson gson = new Gson();
        String strEntity = gson.toJson(new HashMap<>());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.getDefalutMap(body), new BaseObserver<DesPublicBean>(baseView) {
            @Override
            public void onSuccess(DesPublicBean desPublicBean) {
                baseView.getDefaultMapSucc(desPublicBean);
            }

            @Override
            public void onError(String msg) {
                baseView.getDefaultMapError(msg);
            }
        });
    }

    /**
     * Sends "{}" to getAllMapInfoList2 and hands the DesPublicBean to getAllMapListSucc.
     */
    public void getAllMapList2() {
        Gson gson = new Gson();
        String strEntity = gson.toJson(new HashMap<>());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.getAllMapInfoList2(body), new BaseObserver<DesPublicBean>(baseView) {
            @Override
            public void onSuccess(DesPublicBean desPublicBean) {

                baseView.getAllMapListSucc(desPublicBean);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void getShowSceneExploreOrNot() {
        Gson gson = new Gson();
        String strEntity = gson.toJson(new HashMap<>());
        // The request body is the bare key text panoramicChinaSwitch, labeled with a JSON content
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "panoramicChinaSwitch");
        addDisposable(apiServer.isSceneExploreShow(body), new BaseObserver<ConfigSimpleResponse>(baseView) {
            @Override
            public void onSuccess(ConfigSimpleResponse configSimpleResponse) {
                baseView.getShowSceneExporeSuccess(configSimpleResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Uses the same isSceneExploreShow endpoint as getShowSceneExploreOrNot, but with the key
     * 3dcontrol. The view tells the two switches apart only by which callback receives the
     * ConfigSimpleResponse.
     */
    public void get3DShowOrNot() {
        Gson gson = new Gson();
        String strEntity = gson.toJson(new HashMap<>());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "3dcontrol");
        addDisposable(apiServer.isSceneExploreShow(body), new BaseObserver<ConfigSimpleResponse>(baseView) {
            @Override
            public void onSuccess(ConfigSimpleResponse configSimpleResponse) {
                baseView.get3DShowOrNot(configSimpleResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Requests a configuration value by sending {"configKey":"mapboxKey"} through
     * apiServer.getQQGroup; the QQGroupResponse goes to getMapboxKeySuccess.
     */
    public void getMapboxKey() {
        Gson gson = new Gson();
        Map<String, String> obj = new HashMap<>();
        obj.put("configKey", "" + "mapboxKey");
        String strEntity = gson.toJson(obj);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

        addDisposable(apiServer.getQQGroup(body), new BaseObserver<QQGroupResponse>(baseView) {
            @Override
            public void onSuccess(QQGroupResponse qqGroupResponse) {
                baseView.getMapboxKeySuccess(qqGroupResponse);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Sends {"userId":"<id>"} to getTrackers, for example {"userId":"7"} for user 7.
     */
    public void getTrackerList(int userId) {
        Gson gson = new Gson();
        Map<String, String> obj = new HashMap<>();
        obj.put("userId", "" + userId);
        String strEntity = gson.toJson(obj);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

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

    /**
     * The long id is written as a string, so a large value such as 123456789012 reaches the JSON
     * body digit for digit.
     */
    public void getTrackerDetail(long id) {
        Gson gson = new Gson();
        Map<String, String> obj = new HashMap<>();
        obj.put("id", "" + id);
        String strEntity = gson.toJson(obj);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);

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
