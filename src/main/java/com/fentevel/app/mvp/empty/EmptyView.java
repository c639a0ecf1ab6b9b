package com.fentevel.app.mvp.empty;

import com.fentevel.app.page_base.BaseView;

/**
 * View of a screen that loads nothing through a presenter.
 */
public interface EmptyView extends BaseView {
}
