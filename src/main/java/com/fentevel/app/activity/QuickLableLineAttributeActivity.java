/*
 * Edits the attributes of a line or area label that arrives as a serialized PublicFileBean under
 * the "data" extra. initView fills the form from that bean. The seek bar and the color picker then
 * update the pending width and color fields. The title bar's right button copies the form back
 * into the same bean, passes it to LableNewHelper to refresh the label, and finishes with result
 * code 100. The color and width fields carry the pending values from the picker and the seek bar
 * to that save step.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.PublicFileBean;
import com.fentevel.app.engine.lable.LableNewHelper;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.wxapi.ShareHelper;

public class QuickLableLineAttributeActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_modify_time)
    TextView tvModifyTime;
    @BindView(R.id.view_lable_color)
    View viewLableLineColor;
    @BindView(R.id.ll_lable_color_picker)
    LinearLayout llLableColorPicker;
    @BindView(R.id.seekbar_lable_line_width)
    SeekBar seekbarLableLineWidth;
    @BindView(R.id.sb_show)
    SwitchButton sbShow;
    @BindView(R.id.switch_view_title)
    SwitchButton sbShowTitle;
    private PublicFileBean publicFileBean;
    /**
     * Pending line color. It starts as the bean's color and is replaced only by the color picker's
     * reply, so saving without picking writes the original color back.
     */
    private int color;
    /**
     * Pending line width in pixels, taken from the bean and then recomputed from seek bar
     * progress.
     */
    private int width;
    @BindView(R.id.tv_lable_width)
    TextView tvLableWidth;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_quick_lable_line_attribute;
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
                // Saving happens only here; the left arrow and the back key both finish without
                // copying the form into the bean.
                modify();
            }
        });
        seekbarLableLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is scaled by 0.3 and cast toward zero, so progress 10 gives 3 and
                // progress 9 gives 2, because 2.7 is truncated.
                width = (int) (progress * 0.3f);
                tvLableWidth.setText(width + "像素");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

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
        // When no bean is passed, the form keeps the layout's default contents.
        publicFileBean = (PublicFileBean) getIntent().getSerializableExtra("data");
        if (publicFileBean != null) {
            inflata(publicFileBean);
        }
    }

    private void inflata(PublicFileBean publicFileBean) {
        // Only types 2 and 3 choose a title; any other type keeps the title set in the layout.
        if (publicFileBean.getType() == 2) {
            titleBar.setTitle("线属性");
        } else if (publicFileBean.getType() == 3) {
            titleBar.setTitle("面属性");
        }
        // An empty title or description leaves that field at its layout default instead of setting
        // blank text.
        if (!TextUtils.isEmpty(publicFileBean.getTitle()))
            etTitle.setText(publicFileBean.getTitle());
        if (!TextUtils.isEmpty(publicFileBean.getDes()))
            etDesc.setText(publicFileBean.getDes());
        sbShow.setChecked(publicFileBean.isShow());
        viewLableLineColor.setBackgroundColor(publicFileBean.getDrawLableLineColor());
        color = publicFileBean.getDrawLableLineColor();
        width = publicFileBean.getDrawLableLineWidth();
        // The label is filled here because setProgress below can fire onProgressChanged and
        // recompute width. Rounding up keeps the stored value, for example width 4 gives progress
        // 14, and 14 × 0.3 = 4.2 truncates back to 4.
        tvLableWidth.setText(width + "像素");
        // This is the inverse of the listener's scaling, so width 3 gives progress 10.
        seekbarLableLineWidth.setProgress((int) Math.ceil(width / 0.3f));

        sbShowTitle.setChecked(publicFileBean.isShowTitle());

        // A timestamp of -1 is skipped and leaves the layout's text. Any other value is turned
        // into a string for Tools.timeStamp2Time.
        if (publicFileBean.getCreateTime() != -1) {
            tvCreateTime.setText(Tools.timeStamp2Time(publicFileBean.getCreateTime() + ""));
        }
        if (publicFileBean.getModifyTime() != -1)
            tvModifyTime.setText(Tools.timeStamp2Time(publicFileBean.getModifyTime() + ""));

    }


    @OnClick({R.id.btn_share, R.id.ll_lable_color_picker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_lable_color_picker:
                // The current color seeds the picker, and request code 101 routes its reply to
                // onActivityResult.
                Intent intent = new Intent(this, ColorPickeActivity.class);
                intent.putExtra("color", color);
                startActivityForResult(intent, 101);
                break;
            case R.id.btn_share://分享
                share();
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
        publicFileBean.setShow(sbShow.isChecked());
        publicFileBean.setShowTitle(sbShowTitle.isChecked());
        // Every save stamps the current time as the modify time, even when nothing else changed.
        publicFileBean.setModifyTime(Tools.getCurrentTimestamp());
        publicFileBean.setDrawLableLineColor(color);
        publicFileBean.setDrawLableLineWidth(width);
        // The bean read from the intent is changed in place and passed to the helper. The caller
        // learns of the save only through result code 100, and the returned intent carries no
        // extras.
        LableNewHelper.getInstance().refreshLable(this, publicFileBean);
        setResult(100, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 101 with result code 100 updates the pending color.
        if (requestCode == 101 && resultCode == 100) {
            color = data.getIntExtra("color", 0);
            // 0 is also the getIntExtra default for a missing extra, so the swatch is repainted
            // only for a nonzero color.
            if (color != 0)
                viewLableLineColor.setBackgroundColor(color);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key finishes directly, the same as the left title button, so edits are dropped.
        finish();
    }


}
