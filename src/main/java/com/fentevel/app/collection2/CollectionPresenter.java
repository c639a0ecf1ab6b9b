/*
 * Sends collection deletions and uploads to the server and reports each outcome to a
 * CollectionView. deleteCollection posts a small JSON body directly. uploadCollection reads or
 * downloads its pictures on a new thread and builds one multipart form of picFile parts plus a
 * jsonStr field. It then switches to the activity's UI thread to subscribe to the request. Both
 * routes end in either showError or a success callback on the same view.
 */
package com.fentevel.app.collection2;

import android.app.Activity;

import com.google.gson.Gson;
import com.fentevel.app.bean.AddCollectionResp;
import com.fentevel.app.bean.DB_CollectionIcon;
import com.fentevel.app.bean.MyLocalMedia;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.BitmapUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class CollectionPresenter extends BasePresenter<CollectionView> {

    public CollectionPresenter(CollectionView view) {
        super(view);
    }


    /**
     * Both ids are turned into strings by concatenation, so the JSON carries string values, e.g.
     * id 7 and userId 3 are sent as "7" and "3".
     */
    public void deleteCollection(int id, int userId) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        params.put("userId", "" + userId);
        String json = gson.toJson(params);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        subscribe(apiService.deleteCollection(body), new BaseObserver<SimpleResp>(view) {

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }

            @Override
            public void onSuccess(SimpleResp result) {
                view.deleteCollectionSuccess(result);
            }
        });
    }


    /**
     * Returns at once, before any request is made; the result reaches the view later, after the
     * background thread has handled every picture. act is used only for runOnUiThread.
     */
    public void uploadCollection(Activity act, String id, int userId, String title, String des, String type, double lat, double lng, String zoom, int mapId, int iconId, List<MyLocalMedia> pics, DB_CollectionIcon icon) {
        Runnable reg = new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("userId", "" + userId);
                params.put("title", title);
                params.put("description", des);
                params.put("type", type);
                params.put("lat", "" + lat);
                params.put("lng", "" + lng);
                // Concatenation turns a null zoom into the text "null". id, title, des and type go
                // in as given, and Gson leaves null map values out by default.
                params.put("zoom", "" + zoom);
                params.put("mapId", "" + mapId);
                params.put("isShow", "" + iconId);
                // Without an icon, collectTypeId and iconUrl are left out of the JSON entirely
                // rather than sent empty.
                if (icon != null) {
                    params.put("collectTypeId", "" + icon.getId());
                    params.put("iconUrl", icon.getIconUrl());
                }
                String json = gson.toJson(params);
                MediaType mediaType = MediaType.parse("image/png");
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // Every picture becomes a picFile part labelled image/png, whatever its real
                // format. A path with no "http" in it is read as a local file, and any other path
                // is downloaded first. pics must not be null.
                for (MyLocalMedia pic : pics) {
                    //否则直接上传图片
                    if (!pic.getPath().contains("http") && !pic.getPath().contains("https")) {
                        File image = new File(pic.getPath());
                        RequestBody fileBody = RequestBody.create(mediaType, image);
                        builder.addFormDataPart("picFile", image.getName(), fileBody);
                    } else {
                        // 网络图片，先下载到本地再上传
                        try {
                            String path = pic.getPath();
                            File file = BitmapUtil.downloadImage(path);
                            // If the download returns null or throws, that picture is dropped and
                            // the upload still goes ahead with the remaining pictures.
                            if (file != null) {
                                RequestBody fileBody = RequestBody.create(mediaType, file);
                                builder.addFormDataPart("picFile", file.getName(), fileBody);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // All the collection fields travel as one text part named jsonStr, added after the
                // picture parts.
                builder.addFormDataPart("jsonStr", json);
                RequestBody requestBody = builder.setType(MultipartBody.FORM).build();
                // The worker thread only builds the body; the subscription itself is made on the
                // UI thread.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        subscribe(apiService.addCollection(requestBody), new BaseObserver<AddCollectionResp>(view) {
                            @Override
                            public void onFailure(String message) {
                                view.showError(message);
                            }

                            @Override
                            public void onSuccess(AddCollectionResp result) {
                                view.onLoadResult(result);
                            }
                        });
                    }
                });

            }
        };
// 启动线程
        Thread thread = new Thread(reg);
        // Nothing in this method stops or joins the thread once it has started.
        thread.start();
    }


}
