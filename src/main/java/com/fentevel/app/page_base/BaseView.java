/*
 * Screen callbacks that BaseObserver and presenters use to show loading and report errors.
 */
package com.fentevel.app.page_base;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void onErrorCode(int code, String msg);
    void showError(String msg);
}
