/*
 * Edits the map drawing settings held in one MapSettingBean stored under the key "mapsetting":
 * colours and widths for three kinds of line, the label title colour and size, and two display
 * switches. initView loads the bean and fills the controls. After that, each seek bar move, colour
 * picker result or switch row tap changes one field of the in-memory bean. One of three update
 * methods then writes the whole bean back and sends a refresh broadcast. The broadcast depends on
 * the setting: line widths and colours send the settings refresh, the two switches send the KML
 * refresh, and the label title size and colour send the label refresh.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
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
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.MapSettingBean;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.utils.SPManager;

public class DrawSettingActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_color)
    View viewColor;
    @BindView(R.id.ll_color_picker)
    LinearLayout llColorPicker;
    @BindView(R.id.tv_width)
    TextView tvWidth;
    @BindView(R.id.seekbar_line_width)
    SeekBar seekbarLineWidth;
    @BindView(R.id.view_messure_color)
    View viewMessureColor;
    @BindView(R.id.ll_messure_color_picker)
    LinearLayout llMessureColorPicker;
    @BindView(R.id.tv_messure_width)
    TextView tvMessureWidth;
    @BindView(R.id.seekbar_messure_line_width)
    SeekBar seekbarMessureLineWidth;
    @BindView(R.id.sb_file_title_listener)
    SwitchButton sbFileTitle;

    /**
     * Working copy of the stored settings. initData either loads it or creates a default bean, so
     * it is null only before initData has run; the many null checks below only matter in that
     * window.
     */
    private MapSettingBean mapsetting;
    @BindView(R.id.sb_file_area_listener)
    SwitchButton sbFileArea;
    @BindView(R.id.ll_file_show_area)
    LinearLayout llFileArea;
    @BindView(R.id.view_tracker_color)
    View viewTrackerColor;
    @BindView(R.id.ll_tracker_color_picker)
    LinearLayout llTrackerColorPicker;
    @BindView(R.id.tv_tracker_width)
    TextView tvTrackerWidth;
    @BindView(R.id.seekbar_tracker_line_width)
    SeekBar seekbarTrackerLineWidth;
    @BindView(R.id.view_lable_title_color)
    View viewLableTitleColor;
    @BindView(R.id.tv_lable_title_size)
    TextView tvLableTitleSize;
    @BindView(R.id.seekbar_lable_size)
    SeekBar seekbarLableSize;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_setting;
    }

    @Override
    protected void addListener() {
        seekbarLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The cast truncates: progress 10 gives 3, and progress 9 gives 2.7, which becomes
                // 2.
                int value = (int) (progress * 0.3F);
                tvWidth.setText(value + "像素");
                if (mapsetting != null) {
                    mapsetting.setDrawLableLineWidth(value);
                    //发送广播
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
        seekbarMessureLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = (int) (progress * 0.3F);
                tvMessureWidth.setText(value + "像素");
                if (mapsetting != null) {
                    mapsetting.setDrawMessureLineWidth(value);
                    //发送广播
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
                int value = (int) (progress * 0.3F);
                tvTrackerWidth.setText(value + "像素");
                if (mapsetting != null) {
                    mapsetting.setDrawTrackerLineWidth(value);
                    //发送广播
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
        seekbarLableSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as the line bars, but the bean is only changed here; saving and the
                // label broadcast wait for onStopTrackingTouch.
                int value = (int) (progress * 0.3F);
                tvLableTitleSize.setText(value + "像素");
                if (mapsetting != null) {
                    mapsetting.setLableTitleSize(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs once when the finger lifts, so a drag writes storage once. A programmatic
                // setProgress, as in initData, changes the bean but never reaches this call.
                updateLableBean();
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        // Adds top margin to the back button to clear the status bar, and switches the status-bar
        // icons to the dark style.
        ImmersionBar.with(this).titleBarMarginTop(ivBack).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        initData();
    }

    /**
     * Loads the stored bean and fills the controls. Bar progress is the smallest value that the
     * × 0.3 in the listeners maps back to the width (width 4 gives progress 14). A setProgress that changes the value
     * fires those listeners, which save and broadcast again.
     */
    private void initData() {
        // When nothing is stored, the result is null and the else branch creates a fresh bean.
        // That bean is not written to storage until some control changes it.
        mapsetting = (MapSettingBean) SPManager.getInstance(this).getObject(this, "mapsetting");
        if (mapsetting != null) {
            viewColor.setBackgroundColor(mapsetting.getDrawLableLineColor());
            int width = mapsetting.getDrawLableLineWidth();
            seekbarLineWidth.setProgress((int) Math.ceil(width / 0.3F));
            tvWidth.setText(width + "像素");

            viewMessureColor.setBackgroundColor(mapsetting.getDrawMessureLineColor());
            width = mapsetting.getDrawMessureLineWidth();
            seekbarMessureLineWidth.setProgress((int) Math.ceil(width / 0.3F));
            tvMessureWidth.setText(width + "像素");

            viewTrackerColor.setBackgroundColor(mapsetting.getDrawTrackerLineColor());
            width = mapsetting.getDrawTrackerLineWidth();
            seekbarTrackerLineWidth.setProgress((int) Math.ceil(width / 0.3F));
            tvTrackerWidth.setText(width + "像素");

            // Each switch is set to the stored boolean; a switch whose field is null is skipped.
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
            width = mapsetting.getLableTitleSize();
            // Unlike the three line bars above, this setProgress fires a listener that only
            // updates the bean, so no save or broadcast follows from it.
            seekbarLableSize.setProgress((int) Math.ceil(width / 0.3F));


        } else {
            mapsetting = new MapSettingBean();
        }
    }

    /**
     * Dispatches every bound click. Each colour row opens ColorPickeActivity with the current
     * colour as the "color" extra and its own request code: 100 for the draw line, 101 for the
     * measure line, 102 for the tracker line and 103 for the label title. onActivityResult uses
     * that code to route the chosen colour back to the right field.
     */
    @OnClick({R.id.ll_lable_title_color_picker, R.id.ll_messure_color_picker, R.id.ll_file_title, R.id.ll_file_show_area, R.id.ll_tracker_color_picker, R.id.ll_color_picker, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_color_picker:
                Intent intent = new Intent(this, ColorPickeActivity.class);
                if (mapsetting != null) {
                    intent.putExtra("color", mapsetting.getDrawLableLineColor());
                }
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_lable_title_color_picker:
                Intent titleColorIntent = new Intent(this, ColorPickeActivity.class);
                if (mapsetting != null) {
                    titleColorIntent.putExtra("color", mapsetting.getLableTitleColor());
                }
                startActivityForResult(titleColorIntent, 103);
                break;
            case R.id.ll_messure_color_picker:
                Intent measureColorIntent = new Intent(this, ColorPickeActivity.class);
                if (mapsetting != null) {
                    measureColorIntent.putExtra("color", mapsetting.getDrawMessureLineColor());
                }
                startActivityForResult(measureColorIntent, 101);
                break;
            case R.id.ll_tracker_color_picker:
                Intent trackerColorIntent = new Intent(this, ColorPickeActivity.class);
                if (mapsetting != null) {
                    trackerColorIntent.putExtra("color", mapsetting.getDrawTrackerLineColor());
                }
                startActivityForResult(trackerColorIntent, 102);
                break;
            case R.id.ll_file_title:
                // The switch is toggled through its row, not by its own touch. The bean gets the
                // opposite of the state currently shown and is saved with the KML broadcast, and
                // only then is the switch flipped to match. For example, if the switch shows on,
                // the bean becomes false and the switch is unchecked.
                boolean b = sbFileTitle.isChecked();
                if (b) {
                    if (mapsetting != null) {
                        mapsetting.setShowFileTitle(false);
                        updateKmlBean();
                    }
                } else {
                    if (mapsetting != null) {
                        mapsetting.setShowFileTitle(true);
                        updateKmlBean();
                    }
                }
                sbFileTitle.setChecked(!b);
                break;
            case R.id.ll_file_show_area:
                // Same toggle order for the area-and-length flag: bean first, then save and
                // broadcast, then the switch.
                boolean b2 = sbFileArea.isChecked();
                if (b2) {
                    if (mapsetting != null) {
                        mapsetting.setShowAreaAndLength(false);
                        updateKmlBean();
                    }
                } else {
                    if (mapsetting != null) {
                        mapsetting.setShowAreaAndLength(true);
                        updateKmlBean();
                    }
                }
                sbFileArea.setChecked(!b2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 100 && resultCode == 100) {
                int color = data.getIntExtra("color", 0);
                if (color != 0) {
                    viewColor.setBackgroundColor(color);
                    if (mapsetting != null) {
                        mapsetting.setDrawLableLineColor(color);
                        //发送广播
                        updateSettingBean();
                    }
                }
            } else if (requestCode == 101 && resultCode == 100) {
                int color = data.getIntExtra("color", 0);
                if (color != 0) {
                    viewMessureColor.setBackgroundColor(color);
                    if (mapsetting != null) {
                        mapsetting.setDrawMessureLineColor(color);
                        //发送广播
                        updateSettingBean();
                    }
                }
            } else if (requestCode == 102 && resultCode == 100) {
                int color = data.getIntExtra("color", 0);
                if (color != 0) {
                    viewTrackerColor.setBackgroundColor(color);
                    if (mapsetting != null) {
                        mapsetting.setDrawTrackerLineColor(color);
                        //发送广播
                        updateSettingBean();
                    }
                }
            } else if (requestCode == 103 && resultCode == 100) {
                int color = data.getIntExtra("color", 0);
                if (color != 0) {
                    viewLableTitleColor.setBackgroundColor(color);
                    if (mapsetting != null) {
                        mapsetting.setLableTitleColor(color);
                        //发送广播
                        updateLableBean();

                    }
                }
            }
        }
    }

    /**
     * The three update methods differ only in the broadcast they send after saving. Each stores
     * the full bean, so any save also persists fields changed without a save of their own, such as
     * a label size restored by initData's setProgress.
     */
    private void updateSettingBean() {
        if (mapsetting != null) {
            SPManager.getInstance(this).setObject(this, "mapsetting", mapsetting);
            //发送广播
            SendBroadcastHelper.sendBCRefreshSetting(this);
        }
    }

    private void updateKmlBean() {
        if (mapsetting != null) {
            SPManager.getInstance(this).setObject(this, "mapsetting", mapsetting);
            //发送广播
            SendBroadcastHelper.sendBCKMlRefresh(this);
        }
    }

    private void updateLableBean() {
        if (mapsetting != null) {
            SPManager.getInstance(this).setObject(this, "mapsetting", mapsetting);
            //发送广播
            SendBroadcastHelper.sendBCNativeLableRefresh(this);
        }
    }
}
