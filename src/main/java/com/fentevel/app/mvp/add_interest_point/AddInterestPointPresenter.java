/*
 * Sends a new collection entry to the server in one of three ways. upLoadCollect posts string
 * fields with numbered multipart image parts. upLoadCollect2 posts the fields as a JSON body.
 * upLoadCollect3 builds a multipart body on a background thread, with one picFile part per image
 * and a jsonStr part, then posts it from the UI thread. Every variant reports through the same two
 * view callbacks: upLoadSucc or showError. The fields count and encodeFileName keep their values
 * across calls.
 */
package com.fentevel.app.mvp.add_interest_point;

import android.app.Activity;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.MyLocalMedia;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.util.BitmapUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddInterestPointPresenter extends BasePresenter<AddInterestPointView> {
    /**
     * count is never reset, so part names keep rising across calls: two calls with two files each
     * send images1 and images2, then images3 and images4.
     */
    private int count = 0;


    public AddInterestPointPresenter(AddInterestPointView baseView) {
        super(baseView);
    }

    /**
     * Reused for every file. If encoding ever failed, the previous file's name (or null) would be
     * sent, but UTF-8 is always supported in Java, so the catch does not fire in practice.
     */
    private String encodeFileName;

    /**
     * Numbers are turned into strings with + "", e.g. lat 31.5 becomes "31.5". Note that lon is
     * sent under the key "lng".
     */
    public void upLoadCollect(String userId, String title, String des, String type,
                              double lat, double lon, double zoom, int mapId, List<String> list) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("title", title);
        paramsMap.put("des", des);
        paramsMap.put("type", type);
        paramsMap.put("lat", lat + "");
        paramsMap.put("lng", lon + "");
        paramsMap.put("zoom", zoom + "");
        paramsMap.put("mapId", mapId + "");

        List<MultipartBody.Part> partList = new ArrayList<>();
        for (String filePath : list) {
            File file = new File(filePath);
            // The file is not read here. OkHttp opens it only when the request body is written, so
            // a missing path surfaces during the request rather than in this loop.
            RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
            try {
                // URL-encodes the name for the part header, e.g. "my photo.jpg" becomes
                // "my+photo.jpg".
                encodeFileName = URLEncoder.encode(file.getName(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            partList.add(MultipartBody.Part.createFormData("images" + (++count), encodeFileName, requestBody));
        }

        addDisposable(apiServer.postCollect(paramsMap, partList),
                new BaseObserver<SimpleResponseResult>(baseView) {
                    @Override
                    public void onSuccess(SimpleResponseResult simpleResponseResult) {
                        baseView.upLoadSucc(simpleResponseResult);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * Sends every value as a string in one flat JSON object, e.g. userId 7 becomes "7". zoom is
     * already a String and passes through unchanged.
     */
    public void upLoadCollect2(String id, int userId, String title, String description,
                               String type, double lat, double lng, String zoom, int mapId,
                               int isShow) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap();
        map.put("id", id);
        map.put("userId", userId + "");
        map.put("title", title);
        map.put("description", description);
        map.put("type", type);
        map.put("lat", lat + "");
        map.put("lng", lng + "");
        map.put("zoom", zoom + "");
        map.put("mapId", mapId + "");
        map.put("isShow", isShow + "");
        // A HashMap has no fixed iteration order, so the key order in the JSON text may vary
        // between runs.
        String jsonString = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addDisposable(apiServer.addCollection(body),
                new BaseObserver<SimpleResponseResult>(baseView) {
                    @Override
                    public void onSuccess(SimpleResponseResult simpleResponseResult) {
                        baseView.upLoadSucc(simpleResponseResult);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * Does its work on a new thread because remote images are downloaded before the body is built,
     * and Android forbids network calls on the main thread. Once the body is ready, it hands the
     * request back to the UI thread, so addDisposable and the observer are set up there. The
     * method returns at once, and results arrive later through baseView.
     */
    public void upLoadCollect3(
            final Activity context, final String id, final int userId, final String title,
            final String description, final String type, final double lat, final double lng,
            final String zoom, final int mapId, final int isShowOnMap,
            final List<MyLocalMedia> selectList, final int collectTypeId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                Map<String, String> map = new HashMap();
                map.put("id", id);
                map.put("userId", userId + "");
                map.put("title", title);
                map.put("description", description);
                map.put("type", type);
                map.put("lat", lat + "");
                map.put("lng", lng + "");
                map.put("zoom", zoom + "");
                map.put("mapId", mapId + "");
                map.put("isShow", isShowOnMap + "");
                map.put("collectTypeId", collectTypeId + "");
                String jsonString = gson.toJson(map);
                // Every picture part is labelled image/png, whatever its real format.
                MediaType mediaType = MediaType.parse("image/png");
                MultipartBody.Builder builder = new MultipartBody.Builder();
                for (MyLocalMedia myLocalMedia : selectList) {
                    // Remote images are fetched through BitmapUtil.getFileFromUrl. A null result or an
                    // exception skips only that image, so the upload goes ahead with fewer
                    // pictures.
                    if (myLocalMedia.getPath().contains("http") || myLocalMedia.getPath().contains("https")) {
                        try {
                            File oldFile = BitmapUtil.getFileFromUrl(myLocalMedia.getPath());
                            if (oldFile != null) {
                                RequestBody sourceBody = RequestBody.create(mediaType, oldFile);
                                builder.addFormDataPart("picFile", oldFile.getName(), sourceBody);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Local paths are not checked for existence here. The file is read only
                        // when OkHttp writes the body.
                        File oldFile = new File(myLocalMedia.getPath());
                        RequestBody sourceBody = RequestBody.create(mediaType, oldFile);
                        builder.addFormDataPart("picFile", oldFile.getName(), sourceBody);
                    }
                }

                // Carries the same fields as upLoadCollect2 plus collectTypeId. isShowOnMap
                // travels under the key "isShow".
                builder.addFormDataPart("jsonStr", jsonString);
                // FORM makes this multipart/form-data. With an empty selectList, the body holds
                // only the jsonStr part.
                RequestBody body = builder.setType(MultipartBody.FORM).build();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addDisposable(apiServer.addCollectionNew(body),
                                new BaseObserver<SimpleResponseResult>(baseView) {
                                    @Override
                                    public void onSuccess(SimpleResponseResult simpleResponseResult) {
                                        baseView.upLoadSucc(simpleResponseResult);
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        baseView.showError(msg);
                                    }
                                });
                    }
                });
            }
        };
        // Each call starts a fresh thread that nothing joins. The thread holds the Activity until
        // it has posted to the UI thread.
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
