/*
 * Callbacks through which MyCollectionPresenter delivers the loaded list, the delete result, or an
 * error message from either request.
 */
package com.fentevel.app.mvp.my_collection;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.bean.SimpleResponseResult;

public interface MyCollectionView extends BaseView{
    void getListSuccess(ListOfCollection listOfCollection);

    void deleteCollectionSuccess(SimpleResponseResult simpleResponseResult);

    void showError(String error);
}
