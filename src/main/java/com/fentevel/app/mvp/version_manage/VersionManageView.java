package com.fentevel.app.mvp.version_manage;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.VersionCode;

/**
 * getVersionSuccess receives the VersionCode bean, and showError receives the failure message.
 */
public interface VersionManageView extends BaseView {
    void showError(String msg);

    void getVersionSuccess(VersionCode bean);
}
