/*
 * Adds the success callback the upload presenter calls, on top of BaseView.
 */
package com.fentevel.app.upload;

import com.fentevel.app.base.BaseView;

public interface FileView extends BaseView {
	void onUploadSucc();
}
