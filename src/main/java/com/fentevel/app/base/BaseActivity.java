/*
 * Abstract base screen for presenter-driven pages. onCreate runs a fixed order: layout, presenter,
 * view binding, then the subclass's initView and addListener, then the status bar. Errors from the
 * presenter's view calls become long toasts, and both loading kinds share one lazily made dialog
 * that onDestroy dismisses, along with detaching the presenter and unbinding the views.
 */
package com.fentevel.app.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import com.fentevel.app.custom_view.my_dg.LoadingDialog;

/**
 * Old-layer base screen (the page_base.BaseActivity of the other version): sets up the layout,
 * presenter and view bindings, and shows BaseView errors as toasts and loading as one shared
 * dialog.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    public Context context;

    protected P presenter;

    protected Unbinder unbinder;

    private LoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout is set before ButterKnife binds so binding finds its views; the presenter is
        // made before initView, so subclasses can use it there.
        setContentView(getLayoutId());
        presenter = createPresenter();
        unbinder = ButterKnife.bind(this);
        initView();
        addListener();
        setImmersionBarColor();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void addListener();

    /**
     * Screens that colour the status bar themselves override this.
     */
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).init();
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // The code is dropped; only the message is shown.
        showError(msg);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        closeLoadingDialog();
    }

    @Override
    public void showLoadingFileDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingFileDialog() {
        closeLoadingDialog();
    }

    /**
     * The shared loading dialog has no progress bar, so progress is not shown.
     */
    @Override
    public void onProgress(long current, long max) {
    }

    private void showLoadingDialog() {
        // Posted to the UI thread so it can be called from any thread. The dialog is made once and
        // reused, and shows don't nest, so one hide closes it however many shows came before.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = new LoadingDialog(context);
                }
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    private void closeLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped once the activity is finishing; onDestroy dismisses a dialog that is
                // still showing.
                if (!isFinishing() && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
