/*
 * Callbacks for AddCollectionPresenter's upload: onLoadResult gets the server's reply, and
 * showError gets any failure message.
 */
package com.fentevel.app.collection;

import com.fentevel.app.bean.AddCollectionResp;
import com.fentevel.app.page_base.BaseView;

public interface AddCollectionView extends BaseView {

    /**
     * 新增采集点结果
     * @param customerResp
     */
    void onLoadResult(AddCollectionResp customerResp);

    /**
     * 网络请求出错
     * @param error
     */
    @Override
    void showError(String error);
}
