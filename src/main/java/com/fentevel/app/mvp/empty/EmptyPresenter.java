package com.fentevel.app.mvp.empty;

import com.fentevel.app.page_base.BasePresenter;

/**
 * Presenter of a screen that makes no requests; it only gives the screen the base lifecycle.
 */
public class EmptyPresenter extends BasePresenter<EmptyView> {

    public EmptyPresenter(EmptyView view) {
        super(view);
    }
}
