/*
 * Binds a StreetScapeView to the base presenter and issues no requests of its own.
 */
package com.fentevel.app.mvp.street_scape;

import com.fentevel.app.base.BasePresenter;

public class StreetScapePresenter extends BasePresenter<StreetScapeView> {
    public StreetScapePresenter(StreetScapeView baseView) {
        super(baseView);
    }
}
