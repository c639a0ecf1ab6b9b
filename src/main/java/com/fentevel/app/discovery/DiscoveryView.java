/*
 * Callbacks for DiscoveryPresenter: one for recommended content, one for address search results,
 * and showError for a failure from either request.
 */
package com.fentevel.app.discovery;

import com.fentevel.app.bean.DiscoveryCommendResp;
import com.fentevel.app.bean.SearchResp;
import com.fentevel.app.page_base.BaseView;

public interface DiscoveryView extends BaseView {
    /**
     * 推荐的信息
     *
     * @param resp
     */
    void onCommendDiscoveryResult(DiscoveryCommendResp resp);

    /**
     * 搜索地址
     *
     * @param resp
     */
    void onSearchAddressResult(SearchResp resp);

    @Override
    void showError(String message);
}
