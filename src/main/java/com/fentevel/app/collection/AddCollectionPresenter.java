/*
 * Uploads a new collection point as one multipart form. A background thread collects the fields
 * into a JSON string and turns each media path into a PNG file part; remote images are downloaded
 * on that thread first. It then switches to the activity's UI thread to subscribe to
 * apiService.addCollection. The AddCollectionView hears the outcome through onLoadResult or
 * showError.
 */
package com.fentevel.app.collection;

import android.app.Activity;

import com.google.gson.Gson;
import com.fentevel.app.bean.AddCollectionResp;
import com.fentevel.app.bean.DB_CollectionIcon;
import com.fentevel.app.bean.MyLocalMedia;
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

public class AddCollectionPresenter extends BasePresenter<AddCollectionView> {

    public AddCollectionPresenter(AddCollectionView view) {
        super(view);
    }

    /**
     * 新增采集点
     */
    public void uploadCollection(final Activity activity, final String id, final int userId, final String title,
                                 final String description, final String type, final double lat,
                                 final double lng, final String zoom, final int mapId, final int isShow,
                                 final List<MyLocalMedia> mediaList, final DB_CollectionIcon icon) {

        // The form is built inside this Runnable on a new thread, so file reads and downloads
        // happen off the caller's thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Gson gson = new Gson();
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("id", id);
                // Every value goes in as a string, numbers included, so a userId of 5 and a lat of
                // 30.5 appear as "5" and "30.5" in the JSON.
                paramMap.put("userId", userId + "");
                paramMap.put("title", title);
                paramMap.put("description", description);
                paramMap.put("type", type);
                paramMap.put("lat", lat + "");
                paramMap.put("lng", lng + "");
                paramMap.put("zoom", zoom + "");
                paramMap.put("mapId", mapId + "");
                paramMap.put("isShow", isShow + "");
                // The icon fields are added only when an icon was given; with a null icon the JSON
                // has neither collectTypeId nor iconUrl.
                if (icon != null) {
                    paramMap.put("collectTypeId", icon.getId() + "");
                    paramMap.put("iconUrl", icon.getIconUrl());
                }
                String jsonObject = gson.toJson(paramMap);
                MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
                RequestBody requestBody;
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // Each media item adds one part named picFile, and every part is typed image/png
                // whatever the file holds; an empty list gives a form with only jsonStr.
                for (MyLocalMedia media : mediaList) {
                    File file;
                    // A path that contains http counts as remote and is fetched into a local file
                    // first; if the fetch returns null or throws, that item is left out and the
                    // loop goes on with the rest.
                    if (media.getPath().contains("http") || media.getPath().contains("https")) {
                        // 网络图片先下载为本地文件再上传
                        try {
                            file = BitmapUtil.getFileFromUrl(media.getPath());
                            if (file != null) {
                                requestBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                                builder.addFormDataPart("picFile", file.getName(), requestBody);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        file = new File(media.getPath());
                        requestBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                        builder.addFormDataPart("picFile", file.getName(), requestBody);
                    }
                }
                // The JSON goes as a plain form field named jsonStr next to the picture parts, not
                // as the request body.
                builder.addFormDataPart("jsonStr", jsonObject);
                RequestBody multipartBody = builder.setType(MultipartBody.FORM).build();
                // subscribeSingle is called from the activity's UI thread, not from the worker
                // thread that built the form.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        subscribeSingle(apiService.addCollection(multipartBody), new BaseObserver<AddCollectionResp>(view) {
                            @Override
                            public void onFailure(String tip) {
                                view.showError(tip);
                            }

                            @Override
                            public void onSuccess(AddCollectionResp customerResp) {
                                view.onLoadResult(customerResp);
                            }
                        });
                    }
                });
            }
        };
        new Thread(runnable).start();
    }
}
