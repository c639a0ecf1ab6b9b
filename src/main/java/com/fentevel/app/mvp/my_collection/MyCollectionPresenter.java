/*
 * Loads and deletes a user's collection entries and reports the results to a MyCollectionView. Two
 * request styles sit side by side. getCollectionList and deleteCollection pass plain arguments
 * along with a token. getCollectionList2 and deleteCollection2 instead build a JSON body from a
 * map. Every request is registered with addDisposable and a BaseObserver, which forwards a success
 * to the view's matching callback and a failure to showError.
 */
package com.fentevel.app.mvp.my_collection;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.bean.SimpleResponseResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyCollectionPresenter extends BasePresenter<MyCollectionView> {

    public MyCollectionPresenter(MyCollectionView baseView) {
        super(baseView);
    }

    public void getCollectionList(int userId,int page,String token) {
        // The list and delete requests share the same showError path, so the view cannot tell from
        // the callback alone which request failed.
        addDisposable(apiServer.getCollectionList(userId,token),new BaseObserver<ListOfCollection>(baseView) {
            @Override
            public void onSuccess(ListOfCollection listOfCollection) {
                baseView.getListSuccess(listOfCollection);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void deleteCollection(int id,String token){
        addDisposable(apiServer.deleteCollection(id,token), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.deleteCollectionSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Builds the body {"userId":"<id>"}. The map holds String values, so the id is sent as a JSON
     * string: userId 42 becomes "42", not the number 42.
     */
    public void getCollectionList2(int userId) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId+"");
        String strEntity = gson.toJson(params);
        // The media type marks the body as UTF-8 JSON, which matches the text Gson produced.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.getCollectionList(body),new BaseObserver<ListOfCollection>(baseView) {
            @Override
            public void onSuccess(ListOfCollection listOfCollection) {
                baseView.getListSuccess(listOfCollection);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Sends both the entry id and the owning userId. For example, id 7 and userId 42 serialize as
     * {"id":"7","userId":"42"}, though the key order follows HashMap iteration and may differ.
     */
    public void deleteCollection2(int id,int userId){
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("id", id+"");
        params.put("userId", userId+"");
        String strEntity = gson.toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), strEntity);
        addDisposable(apiServer.deleteCollection(body), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult simpleResponseResult) {
                baseView.deleteCollectionSuccess(simpleResponseResult);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
