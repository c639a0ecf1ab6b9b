/*
 * Gives each fragment page a fixed lifecycle path. onCreateView inflates the layout, binds views,
 * builds the presenter and fills the view. onDestroyView undoes it by detaching the presenter,
 * unbinding views and dismissing the dialog. The loading dialog is one instance per fragment,
 * created on first use and shown or closed through runOnUiThread, so presenter callbacks on other
 * threads can call showLoading and hideLoading. Immersion-bar styling is applied when the view is
 * created visible, and again each time a hidden fragment is shown.
 */
package com.fentevel.app.page_base;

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
 * Base tab/page fragment, the fragment side of BaseActivity: inflates the layout, binds views,
 * creates the presenter, then initView and initData; shows BaseView errors as toasts and loading
 * as one shared dialog. initImmersionBar runs whenever the fragment's view is shown.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Null when createPresenter returns null; onDestroyView checks for that.
     */
    protected P presenter;

    protected Unbinder unbinder;

    /**
     * Created on the first showLoading and reused for every later one.
     */
    private LoadingDialog dialog;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract P createPresenter();

    public abstract void initImmersionBar();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before the presenter, so initView and initData can use both.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment added hidden skips this; onHiddenChanged styles it when it is shown.
        if (!isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden state can change while no view exists, before creation or after destruction,
        // so styling is skipped then.
        if (!hidden && getView() != null) {
            initImmersionBar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching also cancels the presenter's pending requests.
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
        // When the fragment is detached there is no activity to post to, and the call is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because the fragment can detach between
                // posting and running.
                if (getContext() == null) {
                    return;
                }
                if (dialog == null) {
                    dialog = new LoadingDialog(getContext());
                }
                // Not cancelable, so the back key cannot dismiss it; only hideLoading or
                // onDestroyView close it.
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

    private void closeLoadingDialog() {
        // Only a shown dialog is dismissed; if showLoading never ran, the dialog is null and
        // nothing happens.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // The code is ignored; only the message reaches the user.
        showtoast(msg);
    }

    @Override
    public void showError(String msg) {
        showtoast(msg);
    }

    private void showtoast(String text) {
        // When detached there is no context, and the message is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
        }
    }
}
