/*
 * Deletes a folder on the server through deleteFolders, sending userId, folderId and type as JSON.
 * It then reports the SimpleResp to FolderDeleteView, or the failure message to showError.
 */
package com.fentevel.app.folderdelete;

import com.google.gson.Gson;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseObserver;
import com.fentevel.app.page_base.BasePresenter;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class FolderDeletePresenter extends BasePresenter<FolderDeleteView> {

    public FolderDeletePresenter(FolderDeleteView view) {
        super(view);
    }

    /**
     * userId and type are turned into strings, while folderId is put in as given. For example,
     * userId 3, folderId "a1" and type 2 give "userId":"3","folderId":"a1","type":"2".
     */
    public void deleteFolder(int userId,String folderId,int type){
        Gson gson = new Gson();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("userId",""+userId);
        map.put("folderId",folderId);
        map.put("type",""+type);
        String str = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, str);

        subscribe(apiService.deleteFolders(body),new BaseObserver<SimpleResp>(view) {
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

}
