/*
 * Receives the deletion result or an error message from FolderDeletePresenter.
 */
package com.fentevel.app.folderdelete;

import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.page_base.BaseView;

public interface FolderDeleteView extends BaseView {

    void onDeleteSuccess(SimpleResp result);

    @Override
    void showError(String msg);

}
