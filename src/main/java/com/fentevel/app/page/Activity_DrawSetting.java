/*
 * Lets the user view and edit drawing settings for the map, held in one OsmMapSetting object
 * stored under the key "mapsetting". initData loads that object into the switches, seek bars and
 * colour swatches, or creates a fresh one if none is stored. Each listener, row click or
 * colour-picker result changes one field and then calls an update helper that saves the whole
 * object and broadcasts a refresh. Line-width and label-size seek bars share one progress-to-pixel
 * scale with initData, and colour rows round-trip through Activity_ColorPicke using request codes
 * 100 to 103.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentevel.app.R;
import com.fentevel.app.bean.OsmMapSetting;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

public class Activity_DrawSetting extends BaseActivity {

    /**
     * Views bound by ButterKnife from activity_draw_setting. They are grouped into label drawing,
     * measuring lines, tracker lines and label title or file display controls, each with a colour
     * swatch, a width bar and a pixel text where present.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sb_lable_listener)
    SwitchButton sbLableOpen;
    @BindView(R.id.seekbar_line_width)
    SeekBar seekbarLineWidth;
    @BindView(R.id.ll_color_picker)
    LinearLayout llColorPicker;
    @BindView(R.id.tv_width)
    TextView tvWidth;
    @BindView(R.id.view_color)
    View viewColor;
    @BindView(R.id.sb_messure_listener)
    SwitchButton sbMessureOpen;
    @BindView(R.id.seekbar_messure_line_width)
    SeekBar seekbarMessureLineWidth;
    @BindView(R.id.ll_messure_color_picker)
    LinearLayout llMessureColorPicker;
    @BindView(R.id.tv_messure_width)
    TextView tvMessureWidth;
    @BindView(R.id.view_messure_color)
    View viewMessureColor;
    @BindView(R.id.seekbar_tracker_line_width)
    SeekBar seekbarTrackerLineWidth;
    @BindView(R.id.ll_tracker_color_picker)
    LinearLayout llTrackerColorPicker;
    @BindView(R.id.tv_tracker_width)
    TextView tvTrackerWidth;
    @BindView(R.id.view_tracker_color)
    View viewTrackerColor;
    @BindView(R.id.sb_file_area_listener)
    SwitchButton sbFileArea;
    @BindView(R.id.sb_file_title_listener)
    SwitchButton sbFileTitle;
    @BindView(R.id.ll_file_show_area)
    LinearLayout llFileArea;
    @BindView(R.id.view_lable_title_color)
    View viewLableTitleColor;
    @BindView(R.id.seekbar_lable_size)
    SeekBar seekbarLableSize;
    @BindView(R.id.tv_lable_title_size)
    TextView tvLableTitleSize;
    /**
     * Settings shared by every handler in this class. It is set by initData and then edited in
     * place, so each save writes all fields together, not only the one that changed.
     */
    private OsmMapSetting mapsetting;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_setting;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(ivBack).statusBarDarkFont(true).init();
    }

    @Override
    protected void addListener() {

        seekbarLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to pixels as progress times 0.3, truncated. For example, progress
                // 10 gives 3 pixels and progress 2 gives 0. initData turns the stored width back
                // into the smallest progress that maps to it.
                int progressInt = (int) (progress * 0.3F);
                // The pixel text is updated even when there is no settings object, so the label
                // always matches the bar.
                tvWidth.setText(progressInt + "像素");
                if (mapsetting != null) {
                    mapsetting.setDrawLableLineWidth(progressInt);
                    // Saves and sends the label refresh broadcast, as label line width belongs to
                    // the label drawing settings.
                    updateLableAttrBean();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbarMessureLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progressInt = (int) (progress * 0.3F);
                tvMessureWidth.setText(progressInt + "像素");
                if (mapsetting != null) {
                    mapsetting.setDrawMessureLineWidth(progressInt);
                    // Measuring width goes through updateSettingBean, which saves and sends the
                    // map-setting broadcast instead of the label one.
                    updateSettingBean();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        seekbarTrackerLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progressInt = (int) (progress * 0.3F);
                tvTrackerWidth.setText(progressInt + "像素");
                if (mapsetting != null) {
                    mapsetting.setDrawTrackerLineWidth(progressInt);
                    // Tracker changes need both helpers. updateSettingBean saves the object, and
                    // updateTrackerBean only broadcasts without saving, so calling
                    // updateTrackerBean alone would leave the new width unsaved.
                    updateSettingBean();
                    updateTrackerBean();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        seekbarLableSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same 0.3 scale as the line widths, so the same bar position gives the same
                // number of pixels for text size as for width.
                int progressInt = (int) (progress * 0.3F);

                tvLableTitleSize.setText(progressInt + "像素");
                if (mapsetting != null) {
                    mapsetting.setLableTitleSize(progressInt);
                    updateLableAttrBean();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves and broadcasts once more when the drag ends, on top of the save for each
                // progress change.
                updateLableAttrBean();
            }
        });

        sbMessureOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (mapsetting != null) {
                    // The measuring switch saves through updateLableAttrBean, so it triggers the
                    // label refresh broadcast, not the map-setting one.
                    mapsetting.setMessureFocusOpen(isChecked);
                    updateLableAttrBean();
                }

            }
        });

        sbLableOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mapsetting != null) {
                    mapsetting.setLableFocusOpen(isChecked);
                    updateLableAttrBean();
                }
            }
        });
    }

    @Override
    protected void initView() {
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent changes nothing.
        if (data != null) {
            //标绘
            if (requestCode == 100 && resultCode == 100) {
                int color = data.getIntExtra("color", 0);
                if (color != 0) {
                    viewColor.setBackgroundColor(color);
                    if (mapsetting != null) {
                        mapsetting.setDrawLableLineColor(color);
                        updateLableAttrBean();
                    }
                }
                //测量
            } else if (requestCode == 101 && resultCode == 100) {
                int color = data.getIntExtra("color", 0);
                if (color != 0) {
                    viewMessureColor.setBackgroundColor(color);
                    if (mapsetting != null) {
                        mapsetting.setDrawMessureLineColor(color);
                        // As with the measuring width bar, measuring colour saves through
                        // updateSettingBean.
                        updateSettingBean();
                    }
                }
                //轨迹
            } else if (requestCode == 102 && resultCode == 100) {
                int color = data.getIntExtra("color", 0);
                if (color != 0) {
                    viewTrackerColor.setBackgroundColor(color);
                    if (mapsetting != null) {
                        mapsetting.setDrawTrackerLineColor(color);
                        // Tracker colour follows the same save-then-broadcast order as the tracker
                        // width bar.
                        updateSettingBean();
                        updateTrackerBean();
                    }
                }
            }  //标绘 文件
            else if (requestCode == 103 && resultCode == 100) {
                int color = data.getIntExtra("color", 0);
                if (color != 0) {
                    viewLableTitleColor.setBackgroundColor(color);
                    if (mapsetting != null) {
                        mapsetting.setLableTitleColor(color);
                        updateLableAttrBean();
                    }
                }
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.ll_color_picker, R.id.ll_file_title, R.id.ll_messure_color_picker, R.id.ll_tracker_color_picker, R.id.ll_lable_title_color_picker, R.id.ll_file_show_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_color_picker: {
                // Passes the current colour so the picker can open on it, and request code 100
                // routes the result to the label line swatch.
                Intent intent = new Intent(this, Activity_ColorPicke.class);
                if (mapsetting != null) {
                    intent.putExtra("color", mapsetting.getDrawLableLineColor());
                }
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.ll_file_show_area: {
                // The row toggles the switch. The inverse of the current state is stored before
                // the switch is flipped, so the saved value and the switch end up in agreement. If
                // nothing is loaded, only the switch flips. The switch has no listener in this
                // class, so this row click is the only path here that saves the value.
                boolean checked = sbFileArea.isChecked();
                if (checked) {
                    if (mapsetting != null) {
                        mapsetting.setShowAreaAndLength(false);
                        updateLableAttrBean();
                    }
                } else {
                    if (mapsetting != null) {
                        mapsetting.setShowAreaAndLength(true);
                        updateLableAttrBean();
                    }
                }
                sbFileArea.setChecked(!checked);
                break;
            }
            case R.id.ll_file_title: {
                // Same toggle pattern as the area row, applied to showing file titles.
                boolean checked = sbFileTitle.isChecked();
                if (checked) {
                    if (mapsetting != null) {
                        mapsetting.setShowFileTitle(false);
                        updateLableAttrBean();
                    }
                } else {
                    if (mapsetting != null) {
                        mapsetting.setShowFileTitle(true);
                        updateLableAttrBean();
                    }
                }
                sbFileTitle.setChecked(!checked);
                break;
            }
            case R.id.ll_lable_title_color_picker: {
                Intent intent = new Intent(this, Activity_ColorPicke.class);
                if (mapsetting != null) {
                    intent.putExtra("color", mapsetting.getLableTitleColor());
                }
                // Request code 103 sends the result to the label title colour branch in
                // onActivityResult.
                startActivityForResult(intent, 103);
                break;
            }
            case R.id.ll_messure_color_picker: {
                Intent intent = new Intent(this, Activity_ColorPicke.class);
                if (mapsetting != null) {
                    intent.putExtra("color", mapsetting.getDrawMessureLineColor());
                }
                // Request code 101 sends the result to the measuring colour branch.
                startActivityForResult(intent, 101);
                break;
            }
            case R.id.ll_tracker_color_picker: {
                Intent intent = new Intent(this, Activity_ColorPicke.class);
                if (mapsetting != null) {
                    intent.putExtra("color", mapsetting.getDrawTrackerLineColor());
                }
                // Request code 102 sends the result to the tracker colour branch.
                startActivityForResult(intent, 102);
                break;
            }
            default:
                break;
        }
    }

    private void initData() {
        // Reads the stored settings object. When there is one, every control is filled from it.
        // When there is none, a new default object is created without touching the controls, so
        // later handlers always have an object to edit.
        mapsetting = (OsmMapSetting) SettingsStore.getInstance(this).getObject(this, "mapsetting");
        if (mapsetting != null) {


            sbLableOpen.setChecked(mapsetting.isLableFocusOpen());
            viewColor.setBackgroundColor(mapsetting.getDrawLableLineColor());
            int lableWidth = mapsetting.getDrawLableLineWidth();
            // Stored widths are turned back into the smallest progress that maps to them under
            // the 0.3 scale in the listeners.
            seekbarLineWidth.setProgress((lableWidth * 10 + 2) / 3);
            tvWidth.setText(lableWidth + "像素");


            sbMessureOpen.setChecked(mapsetting.isMessureFocusOpen());
            viewMessureColor.setBackgroundColor(mapsetting.getDrawMessureLineColor());
            int messureWidth = mapsetting.getDrawMessureLineWidth();
            // For example, a stored width of 5 gives (50 + 2) / 3 = 17, and progress 17 maps back
            // to (int)(17 × 0.3) = 5 pixels.
            seekbarMessureLineWidth.setProgress((messureWidth * 10 + 2) / 3);
            tvMessureWidth.setText(messureWidth + "像素");

            viewTrackerColor.setBackgroundColor(mapsetting.getDrawTrackerLineColor());
            int trackWidth = mapsetting.getDrawTrackerLineWidth();
            seekbarTrackerLineWidth.setProgress((trackWidth * 10 + 2) / 3);
            tvTrackerWidth.setText(trackWidth + "像素");

            // The two file display switches are set to match the stored flags, with a null check
            // on each switch before it is used.
            if (mapsetting.isShowFileTitle()) {
                if (sbFileTitle != null) {
                    sbFileTitle.setChecked(true);
                }
            } else {
                if (sbFileTitle != null) {
                    sbFileTitle.setChecked(false);
                }
            }

            if (mapsetting.isShowAreaAndLength()) {
                if (sbFileArea != null) {
                    sbFileArea.setChecked(true);
                }
            } else {
                if (sbFileArea != null) {
                    sbFileArea.setChecked(false);
                }
            }

            viewLableTitleColor.setBackgroundColor(mapsetting.getLableTitleColor());
            tvLableTitleSize.setText(mapsetting.getLableTitleSize() + "像素");
            int lableTitleWidth = mapsetting.getLableTitleSize();
            // The title size uses the same reverse mapping as the widths, so reopening the screen
            // puts the bar where the stored size reads back unchanged.
            seekbarLableSize.setProgress((lableTitleWidth * 10 + 2) / 3);

        } else {
            mapsetting = new OsmMapSetting();
        }

    }

    /**
     * 更新标绘相关
     */
    private void updateLableAttrBean() {
        // Saves the whole settings object and tells listeners that label attributes changed. It
        // does nothing if no object is loaded.
        if (mapsetting != null) {
            SettingsStore.getInstance(this).putObject(this, "mapsetting", mapsetting);
            BroadcastSender.sendLabelAttrRefreshBroadcast(this);
        }
    }

    //更新MapSetting 量算，轨迹标绘会调用
    private void updateSettingBean() {
        if (mapsetting != null) {
            // Saves the same object under the same key as updateLableAttrBean; only the broadcast
            // differs.
            SettingsStore.getInstance(this).putObject(this, "mapsetting", mapsetting);
            BroadcastSender.sendMapSettingUpdateBroadcast(this);
        }

    }

    /**
     * 更新轨迹相关
     */
    private void updateTrackerBean() {
        // Only broadcasts and never saves. Callers therefore run updateSettingBean first so that
        // receivers read the new tracker values.
        if (mapsetting != null) {
            BroadcastSender.sendTrackerRefreshBroadcast(this);
        }

    }




}
