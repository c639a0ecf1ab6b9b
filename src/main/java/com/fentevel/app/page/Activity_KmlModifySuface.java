/*
 * Edits the display settings of a KML surface: title, description, outline color, line width, fill
 * color and a visibility switch. initView fills the fields and views from the launching intent's
 * extras. The two color rows open Activity_ColorPicke with request codes 102 (outline) and 103
 * (fill), and onActivityResult writes the picked color back into color or fillcolor. Slider moves
 * update width. The save button returns every value with result code 102, while back and the
 * title-bar left button finish without setting a result.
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

public class Activity_KmlModifySuface extends BaseActivity {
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
    @BindView(R.id.ll_fill_color_picker)
    LinearLayout llFillColorPicker;
    @BindView(R.id.view_fill_color)
    View viewFillColor;
    @BindView(R.id.switch_view)
    SwitchButton switchView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Outline color as an ARGB int. It is -1 (opaque white) when the launching intent has no
     * "color" extra, and it is replaced by each color the outline picker returns.
     */
    private int color;
    /**
     * Line width in pixels. Set from the "width" extra (-1 when absent) and afterwards only from
     * slider progress, through the 0.3 factor in onProgressChanged.
     */
    private int width;
    /**
     * Fill color as an ARGB int. Defaults to -1 like color and is updated from the request-103
     * picker result.
     */
    private int fillcolor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kml_modify_suface;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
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
                // Progress maps to width by truncating progress * 0.3, so width changes only every
                // three or four steps. For example, progress 10 gives 3.0 and so 3, progress 33
                // gives about 9.9 and so 9, and progress 0 to 3 all give 0.
                width = (int) (progress * 0.3f);
                // The label shows the integer width followed by a pixel unit, the same format
                // initView uses.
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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String des = intent.getStringExtra("des");
        // A missing extra gives -1, which setBackgroundColor then paints as opaque white.
        color = intent.getIntExtra("color", -1);
        fillcolor = intent.getIntExtra("fillcolor", -1);
        int fillalpha = intent.getIntExtra("fillalpha", -1);
        width = intent.getIntExtra("width", -1);
        // The visibility switch starts on unless the caller passes false.
        boolean isShow = intent.getBooleanExtra("isShow", true);
        etTitle.setText(title);
        etDescription.setText(des);
        viewMessureColor.setBackgroundColor(color);
        viewFillColor.setBackgroundColor(fillcolor);
        // The slider holds the smallest progress that gives width back under progress * 0.3, so
        // onProgressChanged, which fires when this differs from the current progress, keeps it.
        seekbarMessureLineWidth.setProgress((int) Math.ceil(width / 0.3f));
        // The label is written from width directly, so it is correct even when setProgress leaves
        // the progress unchanged and the listener does not run.
        tvMessureWidth.setText(width + "像素");
        switchView.setChecked(isShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field takes the returned value even when it is 0 (no "color" extra in the result).
        // The swatch is repainted only for a nonzero color, so in that case it keeps its previous
        // look.
        if (requestCode == 102 && resultCode == 100) {
            if (data != null) {
                int color = data.getIntExtra("color", 0);
                this.color = color;
                if (color != 0) {
                    viewMessureColor.setBackgroundColor(color);
                }
            }
        } else if (requestCode == 103 && resultCode == 100) {
            if (data != null) {
                int color = data.getIntExtra("color", 0);
                this.fillcolor = color;
                if (color != 0) {
                    viewFillColor.setBackgroundColor(color);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes without setResult, so the caller gets none of the edited values. Only
        // btn_save returns them.
        finish();
    }

    @OnClick({R.id.ll_messure_color_picker, R.id.ll_fill_color_picker, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_messure_color_picker:
                Intent intent = new Intent(this, Activity_ColorPicke.class);
                // The current color goes to the picker so it can start from it, and the request
                // code tells onActivityResult which field the answer belongs to.
                intent.putExtra("color", color);
                startActivityForResult(intent, 102);
                break;
            case R.id.ll_fill_color_picker:
                Intent end = new Intent(this, Activity_ColorPicke.class);
                end.putExtra("color", fillcolor);
                startActivityForResult(end, 103);
                break;
            case R.id.btn_save:
                // The result carries the edited title and description texts plus the color, fill
                // color, width and switch state held in the fields. Code 102 tells the caller
                // these are saved values.
                Intent endData = new Intent();
                endData.putExtra("title", etTitle.getText().toString());
                endData.putExtra("color", color);
                endData.putExtra("fillcolor", fillcolor);
                endData.putExtra("width", width);
                endData.putExtra("des", etDescription.getText().toString());
                endData.putExtra("isshow", switchView.isChecked());
                setResult(102, endData);
                finish();
                break;
        }
    }
}
