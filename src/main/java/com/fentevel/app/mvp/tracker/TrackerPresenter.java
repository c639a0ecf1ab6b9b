/*
 * Runs two independent requests that share one body helper: each puts string values into a map,
 * turns it into a UTF-8 JSON request body and subscribes the ApiService call with a BaseObserver
 * bound to the view. Success forwards the whole response object to the matching view callback.
 * Failure of either request goes to the same showError, which gets only the message.
 */
package com.fentevel.app.mvp.tracker;

import com.google.gson.Gson;
import com.fentevel.app.bean.MyTrackersResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Lists and deletes the user's trackers on the server. Ids go as JSON strings: {"userId":"42"}
 * for the list, {"id":"4294967296"} for a delete (a long id keeps every digit).
 */
public class TrackerPresenter extends BasePresenter<TrackerView> {

    public TrackerPresenter(TrackerView view) {
        super(view);
    }

    /**
     * A new Gson is made per call; the media type sets the body's content type to JSON with
     * charset UTF-8.
     */
    private static RequestBody body(Map<String, String> params) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(params));
    }

    public void loadTrackers(int userId) {
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string gives the decimal text, e.g. 42 becomes "42" and -1
        // becomes "-1".
        params.put("userId", userId + "");
        subscribe(apiService.getTrackers(body(params)), new BaseObserver<MyTrackersResp>(view) {
            @Override
            public void onSuccess(MyTrackersResp resp) {
                view.getTrackerListSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    public void deleteTracker(long trackerId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", trackerId + "");
        subscribe(apiService.deleteTracker(body(params)), new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp resp) {
                // The delete reply goes to the view unread; the presenter does not check whether
                // the server reports success.
                view.deleteTrackerSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }
}
