/*
 * Callbacks for PictureWorldPresenter: the picture-world response on success, or the error message
 * when the request fails.
 */
package com.fentevel.app.pictureworld;

import com.fentevel.app.bean.PictureWorldResp;
import com.fentevel.app.page_base.BaseView;

public interface PictureWorldView extends BaseView {

    /**
     * 获取图片世界数据
     * @param articleResp
     */
    void onGetPictureWorldSuccess(PictureWorldResp articleResp);

    /**
     * 网络请求出错
     * @param error
     */
    @Override
    void showError(String error);
}
