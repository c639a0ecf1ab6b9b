/*
 * View contract that only redeclares the error callback it inherits from BaseView.
 */
package com.fentevel.app.mvp.osmmap;

import com.fentevel.app.base.BaseView;

public interface OsmMapView extends BaseView {
    @Override
    void showError(String errorMsg);
}
