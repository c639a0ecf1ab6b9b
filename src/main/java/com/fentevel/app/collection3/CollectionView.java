/*
 * Callbacks through which CollectionPresenter reports a loaded collection page, a finished
 * deletion or an error message.
 */
package com.fentevel.app.collection3;

import com.fentevel.app.bean.CollectionResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseView;

public interface CollectionView extends BaseView {

    void getListSuccess(CollectionResp result);

    void deleteCollectionSuccess(SimpleResp result);

    @Override
    void showError(String msg);
}
