/*
 * Callbacks for PublicLabelPresenter: the fetched folder list, the sync result, the removal
 * result, and the error message shared by all three requests.
 */
package com.fentevel.app.publiclabel;

import com.fentevel.app.bean.PostPublicLableBeanResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseView;

public interface PublicLabelView  extends BaseView {

    void getNewLablesSuccess(PostPublicLableBeanResp result);

    void lableSyncSuccess(SimpleResp result);

    void onDeleteSuccess(SimpleResp result);

    @Override
    void showError(String msg);
}
