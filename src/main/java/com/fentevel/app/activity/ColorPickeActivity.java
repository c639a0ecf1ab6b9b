/*
 * Lets the user choose a color on a ColorPickerView, with a live preview as a swatch and a hex
 * ARGB label. An incoming "color" extra other than 0 sets the picker's starting color. Confirm
 * returns the last observed color under "color" with result code 100; back finishes without
 * setting a result.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;

import java.util.Locale;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

public class ColorPickeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.colorPicker)
    ColorPickerView colorPicker;
    @BindView(R.id.view_color)
    View viewColor;
    @BindView(R.id.tv_color)
    TextView tvColor;
    /**
     * Last color reported by the observer. If no report has arrived, confirm returns 0.
     */
    private int mColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_picker;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void addListener() {
        // Every color change updates mColor, the hex label and the swatch together, so the preview
        // always matches what confirm returns.
        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(final int color, final boolean fromUser, final boolean shouldPropagate) {
                mColor = color;
                tvColor.setText(colorHex(color)+"");
                viewColor.setBackgroundColor(color);

            }
        });
    }


    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(ivBack).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Zero means "no color passed", so fully transparent black (0) cannot be used as the
        // starting color.
        int color=getIntent().getIntExtra("color",0);
        if (color!=0){
            colorPicker.setInitialColor(color);
        }
    }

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

    // 获取十六进制
    private String colorHex(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Alpha first, two uppercase hex digits per channel. For example, opaque red gives a=255,
        // r=255, g=0, b=0 and shows as 0xFFFF0000.
        return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", a, r, g, b);
    }

}
