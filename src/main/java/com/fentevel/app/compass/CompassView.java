package com.fentevel.app.compass;

import com.fentevel.app.bean.CompassRespBean;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Results of CompassPresenter: the user's luopan images, and the upload and delete answers.
 * Failures go to showError.
 */
public interface CompassView extends BaseView {

    void getCompassListSuccess(CompassRespBean compassRespBean);

    void upLoadLuopanPicSuccess(SimpleResp simpleResp);

    void deleteLuopanSuccess(SimpleResp simpleResp);
}
