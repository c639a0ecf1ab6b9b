/*
 * Edits a point label that arrives as a serialized PublicFileBean under the "data" extra. initView
 * fills the title, description, visibility, icon, timestamps and formatted coordinates from that
 * bean. The icon row opens an icon picker, and the show row toggles visibility. The save button
 * writes the form back into the same bean, refreshes it through LableNewHelper, and finishes with
 * result code 100. The right title button does not save; it opens a navigation menu for the bean's
 * position. iconUrl and isShow carry the pending icon and visibility to the save step.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.engine.lable.LableNewHelper;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.wxapi.ShareHelper;

public class QuickLableMarkerAttributeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_postion)
    EditText etPosition;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_lable_icon)
    ImageView ivLableIcon;
    @BindView(R.id.rl_lable_icon)
    RelativeLayout rlLableIcon;
    @BindView(R.id.sb_show)
    SwitchButton sbShow;
    @BindView(R.id.switch_view_title)
    SwitchButton sbShowTitle;
    @BindView(R.id.rl_show)
    RelativeLayout rlShow;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_modify_time)
    TextView tvModifyTime;
    @BindView(R.id.btn_share)
    Button btnShare;
    /**
     * Pending icon URL. It stays null when the bean had none and no icon was picked, and whatever
     * it holds is written back on save.
     */
    private String iconUrl;
    private PublicFileBean publicFileBean;
    /**
     * Pending visibility. The show row flips it, and saving reads this field rather than the
     * switch.
     */
    private boolean isShow;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_lable_attribute;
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
                // The navigation menu gets latitude first and longitude second, read from the
                // bean.
                NavigationPopup.getInstance().showNavigationMenu(QuickLableMarkerAttributeActivity.this, publicFileBean.getPointLat(), publicFileBean.getPointLon());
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
        publicFileBean = (PublicFileBean) getIntent().getSerializableExtra("data");
        if (publicFileBean != null) {
            inflata(publicFileBean);
        }
    }

    private void inflata(PublicFileBean publicFileBean) {
        // Unlike the description, the title is set even when empty.
        etTitle.setText(publicFileBean.getTitle());
        if (!TextUtils.isEmpty(publicFileBean.getDes())) {
            etDesc.setText(publicFileBean.getDes());
        }
        sbShow.setChecked(publicFileBean.isShow());
        isShow = publicFileBean.isShow();
        // Without an icon URL the default point drawable is shown. Otherwise Glide loads the URL
        // into a custom target that sets each stage as the view's background: the loading drawable
        // first, then the image, or the default point drawable if loading fails.
        if (TextUtils.isEmpty(publicFileBean.getIconUrl())) {
            ivLableIcon.setBackgroundResource(R.mipmap.kml_lable_point);
        } else {
            iconUrl = publicFileBean.getIconUrl();
            Glide.with(this).load(iconUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.loading)
                            .error(R.mipmap.kml_lable_point))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivLableIcon.setBackground(resource);
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            ivLableIcon.setBackground(placeholder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            ivLableIcon.setBackground(errorDrawable);
                        }

                        // Clearing leaves the last background in place.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        sbShowTitle.setChecked(publicFileBean.isShowTitle());
        // A timestamp of -1 is skipped and leaves the layout's text.
        if (publicFileBean.getCreateTime() != -1) {
            tvCreateTime.setText(Tools.timeStamp2Time(publicFileBean.getCreateTime() + ""));
        }
        if (publicFileBean.getModifyTime() != -1)
            tvModifyTime.setText(Tools.timeStamp2Time(publicFileBean.getModifyTime() + ""));
        // The position is written longitude first, then latitude, with six decimals each. For
        // example, longitude 116.4 and latitude 39.9 give "116.400000,39.900000".
        etPosition.setText(String.format("%.6f", publicFileBean.getPointLon()) + "," + String.format("%.6f", publicFileBean.getPointLat()));
    }


    @OnClick({R.id.rl_show, R.id.rl_lable_icon, R.id.btn_share, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_lable_icon:
                // Request code 100 routes the icon picker's reply to onActivityResult.
                startActivityForResult(new Intent(this, LableIconsActivity.class), 100);
                break;
            case R.id.rl_show:
                // A row tap flips both the switch and isShow, so the two stay in step for the
                // save.
                if (isShow) {
                    sbShow.setChecked(false);
                    isShow = false;
                } else {
                    sbShow.setChecked(true);
                    isShow = true;
                }
                break;
            case R.id.btn_share:
                share();
                break;
            case R.id.btn_save:
                modify();
                break;
        }
    }

    private void share() {
        // Sharing uses only the bean's id together with the global map view.
        ShareHelper.showSharePlatform(Global.osmMapView, this, 1, publicFileBean.getId());
    }

    private void modify() {
        publicFileBean.setTitle(etTitle.getText().toString());
        publicFileBean.setDes(etDesc.getText().toString());
        // Visibility comes from isShow, while the title switch is read directly.
        publicFileBean.setShow(isShow);
        publicFileBean.setModifyTime(Tools.getCurrentTimestamp());
        publicFileBean.setIconUrl(iconUrl);
        publicFileBean.setShowTitle(sbShowTitle.isChecked());
        // The bean from the intent is changed in place. The caller sees only result code 100, and
        // the returned intent carries no extras.
        LableNewHelper.getInstance().refreshLable(this, publicFileBean);
        setResult(100, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 100 with result code 100 and a non-empty "iconurl" extra changes
        // the icon.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                String stringExtra = data.getStringExtra("iconurl");
                if (!TextUtils.isEmpty(stringExtra)) {
                    // iconUrl is updated before the load starts, so a save keeps the picked URL
                    // even if the image fails to load.
                    iconUrl = stringExtra;
                    // This target overrides no start or failure callbacks, so the previous
                    // background stays until the new image is ready.
                    Glide.with(this).load(stringExtra)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.loading)
                                    .error(R.mipmap.kml_lable_point))
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    ivLableIcon.setBackground(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            }
        }
    }
}
