/*
 * Fetches a user's collection list page by page and deletes single collection entries through the
 * shared API service. Each method packs its arguments into a HashMap, turns it into JSON with
 * Gson, wraps that as an application/json request body and passes the call to the inherited
 * subscribe with a BaseObserver bound to the view. A successful response goes to the matching
 * CollectionView callback, and a failure message goes to showError.
 */
package com.fentevel.app.collection3;

import com.google.gson.Gson;
import com.fentevel.app.bean.CollectionResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class CollectionPresenter extends BasePresenter<CollectionView> {

    public CollectionPresenter(CollectionView view) {
        super(view);
    }

    /**
     * Every number is sent as a JSON string. For example, userId 7, pageSize 20 and pageNum 1 give
     * "userId":"7","pageNum":"1","pageSize":"20", with the keys in whatever order the HashMap
     * yields.
     */
    public void loadCollectionList(int userId,int pageSize,int pageNum){
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("userId",""+userId);
        map.put("pageNum",""+pageNum);
        map.put("pageSize",""+pageSize);
        String str = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);
        subscribe( apiService.getNewestCollections(body),new BaseObserver<CollectionResp>(view) {
            @Override
            public void onSuccess(CollectionResp result) {
                view.getListSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    public void deleteCollection(int id,int userId){
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("id",""+id);
        map.put("userId",""+userId);
        String str = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);
        subscribe( apiService.deleteCollection(body),new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp result) {
                view.deleteCollectionSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

        });
    }
}
