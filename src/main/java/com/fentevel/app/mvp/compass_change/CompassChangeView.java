/*
 * Callbacks CompassChangePresenter uses to deliver the compass list, the results of deleting an
 * entry or uploading an image, or an error message.
 */
package com.fentevel.app.mvp.compass_change;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.CompassListResponsBean;
import com.fentevel.app.bean.SimpleResponseResult;

public interface CompassChangeView extends BaseView {

    @Override
    void showError(String msg);

    void upLoadLuopanPicSuccess(SimpleResponseResult response);

    void getCompassListSuccess(CompassListResponsBean response);

    void deleteLuopanSuccess(SimpleResponseResult result);
}
