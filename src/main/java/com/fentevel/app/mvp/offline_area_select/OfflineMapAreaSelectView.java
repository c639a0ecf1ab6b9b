/*
 * Receives the district area result from OfflineMapAreaSelectPresenter, either the response or an
 * error message.
 */
package com.fentevel.app.mvp.offline_area_select;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.AreaSelectResponse;

public interface OfflineMapAreaSelectView extends BaseView{

    void onGetAreaSuccess(AreaSelectResponse response);

    void showError(String message);
}
