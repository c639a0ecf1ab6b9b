/*
 * Callbacks SearchAddressPresenter calls with address search results, with popular searches, or
 * with an error message from either request.
 */
package com.fentevel.app.mvp.search_address;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.DiscoveryCommendResponse;
import com.fentevel.app.bean.SearchResult;

public interface SearchAddressView extends BaseView {
    /**
     * 搜索地址成功
     *
     * @param searchResult
     */
    void searchAddressSucc(SearchResult searchResult);

    /**
     * 获取热门搜索成功
     *
     * @param discoveryCommendResponse
     */
    void getCommendDiscoverySuccess(DiscoveryCommendResponse discoveryCommendResponse);

    @Override
    void showError(String errorMsg);
}
