/*
 * Lets the user pick a color and returns it. When the "color" extra is nonzero the picker starts
 * on it, and each reported color updates the hex label, the swatch and mColor. Confirm returns
 * mColor under "color" with result code 100, while back closes without setting a result.
 */
package com.fentevel.app.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import java.util.Locale;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

public class Activity_ColorPicke extends BaseActivity {
    @BindView(R.id.colorPicker)
    ColorPickerView colorPicker;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.view_color)
    View viewColor;

    /**
     * Last color reported by the picker; it stays 0 until the first report arrives.
     */
    private int mColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_picker;
    }

    /**
     * Formats ARGB as two uppercase hex digits per channel after "0x", e.g. opaque red becomes
     * 0xFFFF0000.
     */
    private String colorHex(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", alpha, red, green, blue);
    }


    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void addListener() {
        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int selectedColor, boolean fromUser, boolean providedByExternal) {
                mColor = selectedColor;
                tvColor.setText(colorHex(selectedColor) + "");
                viewColor.setBackgroundColor(selectedColor);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:

                Intent intent=new Intent();
                intent.putExtra("color",mColor);
                setResult(100,intent);
                finish();
                break;
        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(ivBack)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // 0 means no color was passed, so a fully transparent black extra is treated as absent and
        // the picker keeps its own starting color.
        int color = getIntent().getIntExtra("color", 0);
        if (color != 0) {
            colorPicker.setInitialColor(color);
        }
    }
}
