/*
 * Callbacks SaveLablePresenter uses to deliver the label upload reply or the error message.
 */
package com.fentevel.app.mvp.save_lable;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.SaveLabelResponseResult;

public interface SaveLableView extends BaseView {
    /**
     * 上传标签成功
     * @param saveLabelResponseResult
     */
    void onUploadLableSuccess(SaveLabelResponseResult saveLabelResponseResult);

    @Override
    void showError(String errorMsg);
}
