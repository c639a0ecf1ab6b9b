/*
 * Fetches one page of the user's found entries and forwards the ListOfFound to MyFoundView, or the
 * error text to showError.
 */
package com.fentevel.app.mvp.my_found;

import com.fentevel.app.base.BaseObserver;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.ListOfFound;

public class MyFoundPresenter extends BasePresenter<MyFoundView> {
    public MyFoundPresenter(MyFoundView baseView) {
        super(baseView);
    }

    public void getFoundList(String token,int userId,int page,int size){
        // Page and size are passed on unchecked. This class keeps no paging state, so the caller
        // must track which page to ask for next.
        addDisposable(apiServer.getFoundList(token,userId,page,size), new BaseObserver<ListOfFound>(baseView) {
            @Override
            public void onSuccess(ListOfFound listOfFound) {
                baseView.getListSuccess(listOfFound);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
