/*
 * Edit screen for a KML line's title, description, color, width and visibility, prefilled from
 * intent extras. The seek bar sets the width in whole pixels. The color row opens
 * Activity_ColorPicke with request 101 and takes the color back from result code 100. The color
 * and width fields hold the values being edited. The save button returns result code 101 carrying
 * title, color, width, description and visibility, while the back key and the title bar's back
 * finish with no result.
 */
package com.fentevel.app.page;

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
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

public class Activity_KmlFileModifyLine extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.et_title)
    EditText etTitle;

    @BindView(R.id.et_description)
    EditText etDescription;

    @BindView(R.id.ll_messure_color_picker)
    LinearLayout llMessureColorPicker;

    @BindView(R.id.view_messure_color)
    View viewMessureColor;

    @BindView(R.id.seekbar_messure_line_width)
    SeekBar seekbarMessureLineWidth;

    @BindView(R.id.tv_messure_width)
    TextView tvMessureWidth;

    @BindView(R.id.switch_view)
    SwitchButton switchView;

    /**
     * Current line color as an ARGB int; it is -1, which is opaque white, when the caller gives
     * none.
     */
    private int color;
    /**
     * Current line width in pixels, set from the seek bar as progress times 0.3, truncated.
     */
    private int width;

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        seekbarMessureLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 50 gives 15 pixels and progress 7 gives (int) 2.1 = 2, so
                // several progress values can share one width.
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
    protected void initView() {
        Intent intent = getIntent();
        String title =  intent.getStringExtra("title");
        String des =  intent.getStringExtra("des");
        color = intent.getIntExtra("color",-1);
        width = intent.getIntExtra("width",-1);
        boolean isshow = intent.getBooleanExtra("isShow",true);

        etTitle.setText(title);
        etDescription.setText(des);
        viewMessureColor.setBackgroundColor(color);
        // Inverse of the seek bar mapping, rounded up: width 15 gives progress 50, which maps back
        // to 15. A missing width of -1 gives a negative progress, which SeekBar clamps to its
        // minimum.
        seekbarMessureLineWidth.setProgress((int) Math.ceil(width / 0.3f));
        tvMessureWidth.setText(width + "像素");
        switchView.setChecked(isshow);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_modify_line;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's reply for request 101 with result code 100 is used.
        if (requestCode == 101 && resultCode == 100) {
            int c = data.getIntExtra("color", 0);
            color = c;
            // The swatch is redrawn only for a non-zero color; 0 is also what a missing extra
            // yields.
            if (c == 0) {
            } else {
                viewMessureColor.setBackgroundColor(c);
            }
        }
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    @OnClick({R.id.ll_messure_color_picker,R.id.btn_save})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.ll_messure_color_picker:

                intent = new Intent(this, Activity_ColorPicke.class);
                // Sends the current color under "color"; the picker's reply is handled in
                // onActivityResult.
                intent.putExtra("color", color);
                startActivityForResult(intent, 101);
                break;
            case R.id.btn_save:
                intent = new Intent();
                intent.putExtra("title",etTitle.getText().toString());
                intent.putExtra("color",color);
                intent.putExtra("width",width);
                intent.putExtra("des",etDescription.getText().toString());
                // Visibility is returned under lower-case "isshow", unlike the "isShow" key read
                // at start.
                intent.putExtra("isshow",switchView.isChecked());
                setResult(101,intent);
                finish();
                break;
        }

    }
}
