/*
 * Base for fragments that work with a presenter. onCreateView inflates the subclass layout, binds
 * views with ButterKnife, creates the presenter, then runs initView and initData in that order.
 * initImmersionBar runs when the view is created while visible, and again each time the fragment
 * is unhidden. onDestroyView detaches the presenter, unbinds the views and closes the loading
 * dialog. The BaseView callbacks show errors as long toasts and show loading through one reused
 * dialog.
 */
package com.fentevel.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentevel.app.custom_view.my_dg.LoadingDialog;

/**
 * Old-layer base fragment (the page_base.BaseFragment of the other version): inflates the layout,
 * binds views, creates the presenter, then initView and initData; shows BaseView errors as toasts
 * and loading as one shared dialog. initImmersionBar runs whenever the fragment's view is shown.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Replaced by a new presenter on each onCreateView; onDestroyView copes with it being null.
     */
    protected P presenter;

    protected Unbinder unbinder;

    /**
     * Created on the first showLoading and reused after that, also across view recreation.
     */
    private LoadingDialog dialog;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * Called on each onCreateView after the views are bound, so a recreated view gets a fresh
     * presenter.
     */
    protected abstract P createPresenter();

    /**
     * Fragments that colour the status bar override this; the others leave it as it is.
     */
    public void initImmersionBar() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment created hidden skips the hook here; onHiddenChanged runs it once the fragment
        // is shown.
        if (!isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // getView is null before the view exists or after it is destroyed, and then there is no
        // view to style.
        if (!hidden && getView() != null) {
            initImmersionBar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching cancels the presenter's subscriptions before the views are unbound.
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        closeLoadingDialog();
    }

    @Override
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        // Posted to the UI thread so it can be called from any thread. getContext is checked again
        // inside because the fragment may detach before the Runnable runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                if (dialog == null) {
                    dialog = new LoadingDialog(getContext());
                }
                // The dialog is not cancelable, so only hideLoading or onDestroyView close it.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeLoadingDialog();
            }
        });
    }

    @Override
    public void showLoadingFileDialog() {
        showLoading();
    }

    @Override
    public void hideLoadingFileDialog() {
        hideLoading();
    }

    /**
     * The shared loading dialog has no progress bar, so progress is not shown.
     */
    @Override
    public void onProgress(long current, long max) {
    }

    private void closeLoadingDialog() {
        // Nothing happens when no dialog was created or when it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // The code is ignored; each error becomes a toast of msg.
        showError(msg);
    }

    @Override
    public void showError(String msg) {
        // A detached fragment has no context, so the message is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
