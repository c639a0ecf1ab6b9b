/*
 * Callbacks for PictureWorldPresenter: one for the loaded carousel response, one for a failure
 * message.
 */
package com.fentevel.app.mvp.picture_world;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.PictureWorldResponse;

public interface PictureWorldView extends BaseView {
    /**
     * 获取首页
     * 轮播图片成功
     * @param pictureWorldResponse
     */
    void onGetPictureWorldSuccess(PictureWorldResponse pictureWorldResponse);

    @Override
    void showError(String errorMsg);
}
