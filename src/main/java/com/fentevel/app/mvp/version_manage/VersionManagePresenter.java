/*
 * Requests version information and passes it to VersionManageView. getVersionCode posts a JSON
 * body through addDisposable. Success goes to getVersionSuccess and errors go to showError.
 */
package com.fentevel.app.mvp.version_manage;

import com.google.gson.Gson;
import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.VersionCode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VersionManagePresenter extends BasePresenter<VersionManageView> {
  public VersionManagePresenter(VersionManageView baseView) {
    super(baseView);
  }

  public void getVersionCode() {
    Gson gson = new Gson();
    MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    // The map stays empty, so Gson serializes it to {} and every call sends the same body.
    Map<String, String> data = new HashMap<>();
    String json = gson.toJson(data);
    RequestBody body = RequestBody.create(JSON, json);
    addDisposable(apiServer.getVersion(body), new BaseObserver<VersionCode>(baseView) {
      @Override
      public void onSuccess(VersionCode bean) {
        baseView.getVersionSuccess(bean);
      }

      @Override
      public void onError(String msg) {
        baseView.showError(msg);
      }
    });
  }
}
