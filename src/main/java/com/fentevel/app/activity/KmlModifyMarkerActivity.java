/*
 * Shows an edit form for a map marker, filled from the launching Intent's extras, and hands the
 * edited values back to the caller instead of saving them itself. initView copies the title,
 * description, two switch flags and the coordinates into the views. Picking a new icon goes
 * through LableIconsActivity, whose reply arrives in onActivityResult and is kept in iconurl. The
 * save button packs the form and iconurl into a result Intent with result code 100 and closes. The
 * bound views and iconurl are the only state shared between these steps.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.global.Global;

public class KmlModifyMarkerActivity extends BaseActivity {
    /**
     * These fields are filled by KmlModifyMarkerActivity_ViewBinding and set back to null by its
     * unbind, so they must not be used after unbinding.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_icon_change)
    RelativeLayout rlIconChange;
    @BindView(R.id.rl_save_type)
    RelativeLayout rlSaveType;
    @BindView(R.id.switch_view)
    SwitchButton switchView;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_lat)
    TextView tvLat;
    @BindView(R.id.tv_lon)
    TextView tvLon;
    @BindView(R.id.switch_view_title)
    SwitchButton switchViewTitle;

    /**
     * The screen does its work directly in the activity, so the base class receives no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_modify;
    }

    @Override
    protected void addListener() {
        // Only the left button acts; finishing there sets no result, so the caller sees a
        // cancelled request with no data.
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
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // Missing extras fall back to defaults: both switches start checked, the coordinates
        // become -1 and a null string shows as empty text.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String description = intent.getStringExtra("des");
        boolean isshow = intent.getBooleanExtra("isShow", true);
        boolean isShowTitle = intent.getBooleanExtra("isShowTitle", true);
        double lat = intent.getDoubleExtra("lat", -1);
        double lon = intent.getDoubleExtra("lon", -1);

        // Coordinates are printed with six decimals in the default locale, so 30.5 shows as
        // "30.500000".
        tvLat.setText(String.format("%.6f", lon));
        tvLon.setText("，" + String.format("%.6f", lat));

        // The icon preview starts from the shared Global.kmlLableIcon drawable and changes only
        // after a new icon has been picked and loaded.
        ivIcon.setBackground(Global.kmlLableIcon);
        etTitle.setText(title);
        etDescription.setText(description);
        switchView.setChecked(isshow);
        switchViewTitle.setChecked(isShowTitle);
    }

    /**
     * Address of the icon chosen in LableIconsActivity; it stays null until a pick succeeds, so
     * saving without a pick sends a null iconurl extra.
     */
    private String iconurl;

    @OnClick({R.id.rl_icon_change, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_icon_change:
                // Request code 100 is the value onActivityResult checks for.
                Intent intent = new Intent(this, LableIconsActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_save:
                // The caller must read these exact keys; the visibility flag is written as
                // "isshow", spelled differently from the "isShow" extra read in initView.
                Intent intent_result = new Intent();
                intent_result.putExtra("iconurl", iconurl);
                intent_result.putExtra("title", etTitle.getText().toString());
                intent_result.putExtra("des", etDescription.getText().toString());
                intent_result.putExtra("isshow", switchView.isChecked());
                intent_result.putExtra("isShowTitle", switchViewTitle.isChecked());
                // The caller must test for result code 100 rather than RESULT_OK.
                setResult(100, intent_result);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with another request or result code, or without data, leaves iconurl and the
        // preview unchanged.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            iconurl = data.getStringExtra("iconurl");
            // iconurl is stored before the asynchronous load, so saving while the image is still
            // loading already returns the new address; a CustomTarget is used because the image
            // goes to the view's background, not its image content.
            Glide.with(context).load(iconurl).apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ivIcon.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
