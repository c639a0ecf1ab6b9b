/*
 * Creates a group on the server from a token, a name, a description and an optional image file.
 * The text fields go as a string map, and the image, when a path is given, goes as a multipart
 * part. The server's reply goes to CreateGroupView.creatGroupSuccess, or the failure message to
 * showError.
 */
package com.fentevel.app.mvp.create_group;

import android.text.TextUtils;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SimpleResponseResult;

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

public class CreateGroupPresenter extends BasePresenter<CreateGroupView> {
    private String encodeFileName;

    public CreateGroupPresenter(CreateGroupView baseView) {
        super(baseView);
    }


    public void creatGroup(String token, String groupName, String des, String imagePath) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("groupname", groupName);
        map.put("des", des);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // With a null or empty path the parts list stays empty, and the request is sent with no
        // image part.
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            try {
                // The file name is URL-encoded as UTF-8, so "my pic.png" is sent as "my+pic.png".
                // The result is stored in the field and then used as the filename of the part.
                encodeFileName = URLEncoder.encode(file.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The image part uses the form field name Fils and the image/png type set above.
            MultipartBody.Part part = MultipartBody.Part.createFormData("Fils", encodeFileName, requestBody);
            parts.add(part);
        }
        addDisposable(apiServer.createGroup(map, parts), new BaseObserver<SimpleResponseResult>(baseView) {
            @Override
            public void onSuccess(SimpleResponseResult response) {
                baseView.creatGroupSuccess(response);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }


}
