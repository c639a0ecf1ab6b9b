/*
 * Edits the display properties of a KML surface: its title, description, visibility switch,
 * outline color, outline width and fill color. initView fills the fields and widgets from the
 * launching intent's extras. Each color row opens ColorPickeActivity, using request code 102 for
 * the outline and 103 for the fill, and onActivityResult writes the picked color back into color
 * or fillcolor. The seek bar listener keeps width in step with the slider. Save packs the current
 * values into a result intent with result code 102 and closes the screen.
 */
package com.fentevel.app.activity;

import android.content.Intent;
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

public class KmlModifySufaceActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.switch_view)
    SwitchButton switchView;
    @BindView(R.id.view_messure_color)
    View viewMessureColor;
    @BindView(R.id.ll_messure_color_picker)
    LinearLayout llMessureColorPicker;
    @BindView(R.id.tv_messure_width)
    TextView tvMessureWidth;
    @BindView(R.id.seekbar_messure_line_width)
    SeekBar seekbarMessureLineWidth;
    @BindView(R.id.view_fill_color)
    View viewFillColor;
    @BindView(R.id.ll_fill_color_picker)
    LinearLayout llFillColorPicker;
    /**
     * Outline color as an ARGB int. It starts from the "color" extra, or -1 when that extra is
     * absent, and is replaced by the picker result for request 102.
     */
    private int color;
    /**
     * Fill color, handled like color but through request 103.
     */
    private int fillcolor;
    /**
     * Outline width in pixels, as shown in tvMessureWidth. It is set from the "width" extra and
     * afterwards from the seek bar.
     */
    private int width;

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
        seekbarMessureLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to width by a factor of 0.3 with truncation. For example, progress
                // 17 gives 5.1 and then 5, so several progress steps share one width.
                width = (int) (progress * 0.3f);
                tvMessureWidth.setText(width + "像素");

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
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_modify_suface;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String des = intent.getStringExtra("des");
        // A missing color extra falls back to -1, which as an ARGB int is opaque white, so the
        // swatches below show white.
        color = intent.getIntExtra("color", -1);
        fillcolor = intent.getIntExtra("fillcolor", -1);
        intent.getIntExtra("fillalpha", -1);
        width = intent.getIntExtra("width", -1);
        // The visibility switch is on when the extra is absent.
        boolean isShow = intent.getBooleanExtra("isShow", true);
        etTitle.setText(title);
        etDescription.setText(des);
        viewMessureColor.setBackgroundColor(color);
        viewFillColor.setBackgroundColor(fillcolor);
        // The progress is written as width / 0.3 rounded up, so the 0.3 scaling and truncation in
        // the seek bar listener give back the same width.
        seekbarMessureLineWidth.setProgress((int) Math.ceil(width / 0.3f));
        tvMessureWidth.setText(width + "像素");
        switchView.setChecked(isShow);
    }

    /**
     * One click handler serves both color rows and the save button. Each color row passes its
     * current color, so the picker can start from that color.
     */
    @OnClick({R.id.ll_messure_color_picker, R.id.btn_save, R.id.ll_fill_color_picker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_messure_color_picker:

                Intent intent = new Intent(this, ColorPickeActivity.class);
                intent.putExtra("color", color);
                // Request code 102 marks the outline color; onActivityResult checks it to decide
                // which field to update.
                startActivityForResult(intent, 102);
                break;
            case R.id.ll_fill_color_picker:

                Intent intent1 = new Intent(this, ColorPickeActivity.class);
                intent1.putExtra("color", fillcolor);
                // Request code 103 marks the fill color.
                startActivityForResult(intent1, 103);
                break;
            case R.id.btn_save:

                Intent intent2 = new Intent();
                // The result carries the edited title, description, both colors, the width and the
                // switch state. A color may still be -1 if none was passed in and none was picked.
                intent2.putExtra("title", etTitle.getText().toString());
                intent2.putExtra("color", color);
                intent2.putExtra("fillcolor", fillcolor);
                intent2.putExtra("width", width);
                intent2.putExtra("des", etDescription.getText().toString());
                intent2.putExtra("isshow", switchView.isChecked());
                // Result code 102 goes to the caller. This is separate from the 102 request code
                // used for the picker.
                setResult(102, intent2);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with non-null data counts as a pick. Any other result, such as a
        // cancel, leaves both colors as they were.
        if (requestCode == 102 && resultCode == 100 && data != null) {
            color = data.getIntExtra("color", 0);
            // A missing extra reads as 0, and 0 leaves the swatch as it was, while the field
            // itself keeps the 0.
            if (color != 0) {
                viewMessureColor.setBackgroundColor(color);
            }
        } else if (requestCode == 103 && resultCode == 100 && data != null) {
            fillcolor = data.getIntExtra("color", 0);
            if (fillcolor != 0) {
                viewFillColor.setBackgroundColor(fillcolor);
            }
        }
    }

    /**
     * Back closes the screen without setting a result, so edits made here are dropped unless Save
     * was pressed.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
