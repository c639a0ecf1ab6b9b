/*
 * Callbacks through which CollectionPresenter hands back the upload result, the delete result, or
 * an error message.
 */
package com.fentevel.app.collection2;

import com.fentevel.app.bean.AddCollectionResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseView;

public interface CollectionView extends BaseView {
    void onLoadResult(AddCollectionResp resp);
    void deleteCollectionSuccess(SimpleResp resp);
    @Override
    void showError(String message);
}
