/*
 * Full-screen viewer for one image: the URL comes from the "data" Intent extra, and Glide loads it
 * into a zoomable PhotoView. The back button in the title bar closes the screen.
 */
package com.fentevel.app.page;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;
import com.fentevel.app.R;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

public class Activity_PictureLook extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.fiv)
    PhotoView photoView;

    @Override
    protected BasePresenter createPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_look;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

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
    protected void initView() {

        String image_url = getIntent().getStringExtra("data");
        // A missing or empty URL leaves the view blank instead of starting a load.
        if(!TextUtils.isEmpty(image_url)){
            Glide.with(context).load(image_url).into(photoView);
        }


    }

}
