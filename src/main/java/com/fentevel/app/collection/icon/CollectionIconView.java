package com.fentevel.app.collection.icon;

import com.fentevel.app.bean.CollectionIconResp;
import com.fentevel.app.page_base.BaseView;

/**
 * Receives the collection icon groups loaded by CollectionIconPresenter; failures go to showError.
 */
public interface CollectionIconView extends BaseView {

    void onCollectionIconResult(CollectionIconResp iconResp);
}
