/*
 * Callbacks through which MyFoundPresenter delivers a page of found entries or an error message.
 */
package com.fentevel.app.mvp.my_found;

import com.fentevel.app.base.BaseView;
import com.fentevel.app.bean.ListOfFound;

public interface MyFoundView extends BaseView{
    void showError(String error);

    void getListSuccess(ListOfFound listOfFound);
}
