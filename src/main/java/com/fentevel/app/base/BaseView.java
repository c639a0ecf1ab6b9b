/*
 * Callbacks a screen provides to request code: loading indicators, error reports with codes, and a
 * file dialog with progress.
 */
package com.fentevel.app.base;

public interface BaseView {

    //请求开始
    void showLoading();

    //加载框消失
    void hideLoading();



    //请求失败
    void showError(String errorMsg);

    //错误返回
    void onErrorCode(int code,String msg);




    void showLoadingFileDialog();


    void hideLoadingFileDialog();

    void onProgress(long current, long max);

}
