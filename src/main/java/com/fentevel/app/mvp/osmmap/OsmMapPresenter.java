/*
 * Binds an OsmMapView to BasePresenter and adds no requests of its own.
 */
package com.fentevel.app.mvp.osmmap;

import com.fentevel.app.base.BasePresenter;

public class OsmMapPresenter extends BasePresenter<OsmMapView> {

    public OsmMapPresenter(OsmMapView baseView) {
        super(baseView);
    }
}
