/*
 * Keeps the user's label folders in step with the server: it fetches the folder list, removes a
 * folder and uploads the locally stored labels under StoragePaths.rootFolderId. The fetch and the
 * removal build their JSON from a HashMap of strings, while the sync serializes a whole bean. All
 * three send their JSON as an application/json body through the inherited subscribe. Each success
 * reaches its own PublicLabelView callback, and every failure message reaches showError.
 */
package com.fentevel.app.publiclabel;

import android.content.Context;

import com.google.gson.Gson;
import com.fentevel.app.label.LableSync;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.PostPublicLableBean;
import com.fentevel.app.bean.PostPublicLableBeanResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class PublicLabelPresenter extends BasePresenter<PublicLabelView> {

    public PublicLabelPresenter(PublicLabelView view) {
        super(view);
    }

    /**
     * Sends only userId, as a string, so userId 12 gives {"userId":"12"}. The answer arrives as a
     * PostPublicLableBeanResp in getNewLablesSuccess.
     */
    public void getNewLabels(int userId){
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("userId",""+userId);
        String str = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);
        subscribe( apiService.getFolders(body),new BaseObserver<PostPublicLableBeanResp>(view) {
            @Override
            public void onSuccess(PostPublicLableBeanResp result) {
                view.getNewLablesSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }



    /**
     * Builds the same body as FolderDeletePresenter.deleteFolder but calls removeFolders instead
     * of deleteFolders, so swapping one method for the other changes which endpoint is hit. The
     * result goes to onDeleteSuccess.
     */
    public void deleteLabelFolder(int userId, String folderId,int type){
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("userId",""+userId);
        map.put("folderId",folderId);
        map.put("type",""+type);
        String str = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);
        subscribe( apiService.removeFolders(body),new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp result) {
                view.onDeleteSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * Reads the stored labels that match StoragePaths.rootFolderId and sends the whole bean
     * LableSync builds from them, so the body's keys follow that bean's fields.
     */
    public void syncLabels(Context ctx){
        // Both the database read and the bean build finish in this method before the request is
        // subscribed, so the body reflects the labels stored at the moment of the call.
        List<DB_Lable> lables = DB_LableHandle.getInstance().getChildLabels(StoragePaths.rootFolderId);
        PostPublicLableBean postPublicLableBean =  LableSync.getInstance().buildRootBean(ctx,lables);
        Gson gson = new Gson();
        String str = gson.toJson(postPublicLableBean);
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);
        subscribe( apiService.syncFolders(body),new BaseObserver<SimpleResp>(view) {
            @Override
            public void onSuccess(SimpleResp result) {
                view.lableSyncSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }
}
