/*
 * Callbacks that MainPresenter invokes: version data goes to onGetVersionCodeSucc, upload results
 * to onUploadSucc, and failure text to showError.
 */
package com.fentevel.app.mvp.main;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.VersionCode;

public interface MainView extends BaseView{
    public void onGetVersionCodeSucc(VersionCode versionCode);

    public void onUploadSucc(SimpleResponseResult userInfo);

    @Override
    public void showError(String message);
}
