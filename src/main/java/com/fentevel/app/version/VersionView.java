/*
 * Receives VersionPresenter's result: a VersionCodeResp on success or the failure message.
 */
package com.fentevel.app.version;

import com.fentevel.app.bean.VersionCodeResp;
import com.fentevel.app.page_base.BaseView;

public interface VersionView extends BaseView {
    void getVersionSuccess(VersionCodeResp resp);

    @Override
    void showError(String error);
}
