/*
 * Base screen that sets up a layout, a presenter, view binding, an immersive status bar and push
 * start-up statistics in a fixed order in onCreate. It then serves the loading and error callbacks
 * that presenters and observers call through BaseView. Subclasses supply the layout id, the
 * presenter and the setup hooks. The presenter's subscriptions, the bindings and the shared
 * loading dialog are all released in onDestroy.
 */
package com.fentevel.app.page_base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.custom_view.my_dg.LoadingDialog;
import com.umeng.message.PushAgent;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {


    /**
     * Set to this activity in onCreate, and both the toasts and the loading dialog use it, so
     * neither may run before onCreate.
     */
    public Context context;

    protected P presenter;

    protected Unbinder unbinder;

    private LoadingDialog dialog;


    @Override
    public void showError(String text) {
        showtoast(text);
    }




    @Override
    public void onErrorCode(int code, String msg) {
        showtoast(msg);
    }

    public void showtoast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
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
    public void onBackPressed() {
        super.onBackPressed();
        if (dialog!=null && dialog.isShowing()){

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before ButterKnife.bind and initView, which look up its views.
        // The presenter is created before them so that initView and addListener can already use
        // it.
        setContentView(getLayoutId());
        presenter = createPresenter();
        unbinder = ButterKnife.bind(this);
        initView();
        addListener();
        setImmersionBarColor();
        // 推送统计应用启动
        PushAgent.getInstance(context).onAppStart();
        init();
    }
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void addListener();

    protected abstract void setImmersionBarColor();

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching nulls the presenter's view and disposes its pending requests, so no late
        // result reaches this destroyed screen.
        if (presenter!=null){
            presenter.detachView();
        }
        if (unbinder!=null){
            unbinder.unbind();
        }
        // Dismissing here avoids leaking a dialog window that is still shown, since
        // closeLoadingDialog does nothing once the activity is finishing.
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void init(){
        ImmersionBar.with(this)
                .init();
    }

    private void showLoadingDialog(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null==dialog){
                    dialog=new LoadingDialog(context);
                }
                // The dialog cannot be cancelled, so the back key does not close it; only
                // hideLoading or onDestroy closes it.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    private void closeLoadingDialog(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            }
        });
    }
}
