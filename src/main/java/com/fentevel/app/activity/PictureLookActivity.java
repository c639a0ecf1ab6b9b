/*
 * Full-screen picture viewer: the image address arrives as the "data" string extra, and Glide
 * loads it into a zoomable PhotoView. The title bar's left button closes the screen. It uses no
 * presenter, and PictureLookActivity_ViewBinding fills the view fields from the layout ids.
 */
package com.fentevel.app.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;

public class PictureLookActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.fiv)
    PhotoView photoView;

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        // Adds a top margin equal to the status bar height to the title bar, and switches the
        // status bar icons to dark so they stay readable on a light bar.
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        String data = getIntent().getStringExtra("data");
        // A missing or empty extra leaves the view blank instead of handing Glide an empty source.
        if (!TextUtils.isEmpty(data)){
            Glide.with(context).load(data).into(photoView);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_look;
    }

}
