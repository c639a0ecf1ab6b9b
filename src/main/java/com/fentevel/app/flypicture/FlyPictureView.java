package com.fentevel.app.flypicture;

import com.fentevel.app.bean.FlyPictureResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Callback contract for FlyPicturePresenter: the parsed fly picture response on success, or the
 * failure message through showError.
 */
public interface FlyPictureView extends BaseView {
    /**
     * 成功后拿到飞行图片数据
     * @param resp
     */
    void onGetFlyPictureSuccess(FlyPictureResp resp);

    /**
     * 返回错误信息
     *
     * @param message
     */
    @Override
    void showError(String message);
}
