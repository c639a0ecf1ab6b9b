/*
 * Shows a marker's title, description, coordinates, icon and two display switches, and hands the
 * edited values back to the caller instead of writing any file. initView fills the form from the
 * launching Intent. Picking an icon opens Activity_LableIcons; the returned URL is kept and
 * previewed with Glide. Saving returns every value in a result Intent with code 100 and closes.
 * Back and the title bar's left button close without setting a result.
 */
package com.fentevel.app.page;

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
import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.page_base.BaseActivity;

public class Activity_KmlModifyMarker extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_icon_change)
    RelativeLayout rlIconChange;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.switch_view)
    SwitchButton switchView;
    @BindView(R.id.rl_save_type)
    RelativeLayout rlSaveType;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_lon)
    TextView tvLon;


    @BindView(R.id.tv_lat)
    TextView tvLat;
    @BindView(R.id.switch_view_title)
    SwitchButton switchViewTitle;

    /**
     * Stays null until an icon is picked, so a save without one returns a null "iconurl" extra.
     */
    private  String iconurl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_modify;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
        Intent intent=getIntent();
        String title=intent.getStringExtra("title");
        String des=intent.getStringExtra("des");
        boolean isShow=intent.getBooleanExtra("isShow",true);
        boolean isShowTitle=intent.getBooleanExtra("isShowTitle",true);

        // Both coordinates default to -1 when the extra is missing; that value is then displayed
        // like any other.
        double lat=intent.getDoubleExtra("lat",-1);
        double lon=intent.getDoubleExtra("lon", -1);

        // Six decimals are shown, so 116.3974129 is displayed as "116.397413".
        tvLat.setText(String.format("%.6f", lon));
        tvLon.setText("，"+String.format("%.6f", lat));

        // The form opens on the shared placeholder drawable; the marker's current icon is not
        // loaded here.
        ivIcon.setBackground(AppState.placeholderDrawable);
        etTitle.setText(title);
        etDescription.setText(des);
        switchView.setChecked(isShow);
        switchViewTitle.setChecked(isShowTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply from the icon picker (request 100, result 100) that carries data is
        // handled. Other replies leave the icon unchanged.
        if (requestCode==100&&resultCode==100){
            if (data!=null) {
                iconurl =data.getStringExtra("iconurl");
                // Glide loads into a CustomTarget so the drawable is set as the view background,
                // matching how the placeholder was set. The loading drawable is shown while the
                // image loads and also on error.
                Glide
                        .with(context)
                        .load(iconurl)
                        .apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                ivIcon.setBackground(resource);
                            }

                            // Nothing is cleared here, so the last background stays on the view.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.btn_save, R.id.rl_icon_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                Intent intent=new Intent();
                intent.putExtra("iconurl", iconurl);
                intent.putExtra("title", etTitle.getText().toString());
                intent.putExtra("des", etDescription.getText().toString());
                // The visibility key is "isshow", unlike the "isShow" extra read in initView, so
                // the caller must read this exact spelling.
                intent.putExtra("isshow",switchView.isChecked());
                intent.putExtra("isShowTitle",switchViewTitle.isChecked());
                // Result code 100 tells the caller the form was saved; leaving by Back or the
                // title bar returns no result.
                setResult(100,intent);
                finish();
                break;
            case R.id.rl_icon_change:
                Intent intentIcon=new Intent(this,Activity_LableIcons.class);
                startActivityForResult(intentIcon,100);
                break;

        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }
}
