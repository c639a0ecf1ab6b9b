/*
 * View contract for the street scape screen, adding an error-message callback.
 */
package com.fentevel.app.mvp.street_scape;

import com.fentevel.app.base.BaseView;

public interface StreetScapeView extends BaseView {
  void changeError(String msg);
}
