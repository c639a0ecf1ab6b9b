/*
 * Presenter bound to an EntertainmentView. It adds nothing beyond what BasePresenter provides.
 */
package com.fentevel.app.mvp.entertainment;

import com.fentevel.app.base.BasePresenter;

public class EntertainmentPresenter extends BasePresenter<EntertainmentView> {
    public EntertainmentPresenter(EntertainmentView baseView) {
        super(baseView);
    }

}
