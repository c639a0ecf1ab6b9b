/*
 * Shows the image at the path given in the starting intent inside a crop view and returns the
 * cropped area to the caller as JPEG bytes when the title bar's right button is pressed. initView
 * loads the image once the views are bound. The right-button listener set up in addListener clips
 * the image and finishes. The left button closes the screen without setting a result.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;

import butterknife.BindView;

import com.github.cropbitmap.LikeQQCropView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;

import java.io.ByteArrayOutputStream;

public class CutPhotoActivity extends BaseActivity {


    @BindView(R.id.likeView)
    LikeQQCropView likeView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut_photo;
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
                Bitmap bitmap = likeView.clip();
                Intent intent = new Intent();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // Quality 100 is the highest JPEG quality setting, and the whole encoded byte
                // array travels in the result intent under the key "picture".
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                intent.putExtra("picture", baos.toByteArray());

                // The caller receives result code 0 together with this intent and must check for
                // that code to read the picture.
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra("path");
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth(); int height = display.getHeight();
        // Passes half of the screen size, for example 540 and 960 on a 1080 by 1920 display.
        likeView.setBitmap(path, width / 2, height / 2);

    }




}
