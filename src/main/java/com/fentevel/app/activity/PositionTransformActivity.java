/*
 * Converts a coordinate typed by the user between three ways of entering it, and shows the result
 * in the GCJ-02, BD09 and WGS84 coordinate systems. Longitude and latitude each have one decimal
 * field (Du1) and two split rows (Du2/Fen2 and Du3/Fen3/Miao3), kept in step by one TextWatcher
 * per field, all registered in addListener. Each watcher checks its own text, detaches the sibling
 * watchers, writes derived text into the siblings, calls setLonLat and then reattaches them, so
 * one edit never sets off a chain of the others. setLonLat reads only the two Du1 fields and the
 * shared locationType, which the coordinate-type radio group sets, and fills the three result
 * rows.
 */
package com.fentevel.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.lbsapi.tools.CoordinateConverter;
import com.baidu.lbsapi.tools.Point;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.PositionConvertUtils;
import com.fentevel.app.utils.ToastUtils;

import org.osmdroid.util.GeoPoint;

import java.util.Locale;

/**
 * The screen has no presenter. Its whole state lives in the bound views, the watcher fields and
 * locationType, and addListener changes all three.
 */
public class PositionTransformActivity extends BaseActivity {
    /**
     * The left button closes the screen, and setImmersionBarColor pushes the bar below the status
     * bar by giving it a top margin.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;


    //经度
    @BindView(R.id.et_lon_du1)
    EditText etLonDu1;
    @BindView(R.id.rb_lon_w)
    RadioButton rbLonW;

    @BindView(R.id.tv_lon_du)
    TextView tvLonDu;
    /**
     * Du2 and Fen2 form the two-field longitude row. Editing either one writes a new decimal into
     * etLonDu1. A Fen2 edit clears etLonMiao3, and a Du2 edit clears all the Fen and Miao fields.
     */
    @BindView(R.id.et_lon_du2)
    EditText etLonDu2;

    @BindView(R.id.tv_lon_fen)
    TextView tvLonFen;
    @BindView(R.id.et_lon_fen2)
    EditText etLonFen2;

    @BindView(R.id.tv_lon_miao)
    TextView tvLonMiao;
    @BindView(R.id.rb_lon_e)
    RadioButton rbLonE;

    /**
     * Du3, Fen3 and Miao3 form the three-field longitude row. Du3 mirrors Du2 and Fen3 mirrors
     * Fen2. Miao3 has no twin and feeds only the decimal in etLonDu1.
     */
    @BindView(R.id.et_lon_du3)
    EditText etLonDu3;

    @BindView(R.id.et_lon_fen3)
    EditText etLonFen3;

    @BindView(R.id.et_lon_miao3)
    EditText etLonMiao3;

    @BindView(R.id.rg_lon)
    RadioGroup radioGroupLon;

    //纬度
    @BindView(R.id.rb_lat_s)
    RadioButton rbLatS;

    /**
     * Decimal latitude. Together with etLonDu1 it is the only input setLonLat reads, so every
     * latitude watcher has to finish by leaving a value here for the result rows to change.
     */
    @BindView(R.id.et_lat_du1)
    EditText etLatDu1;
    /**
     * Two-field latitude row paired with etLatFen2. It mirrors etLatDu3 the same way the longitude
     * rows mirror each other.
     */
    @BindView(R.id.et_lat_du2)
    EditText etLatDu2;

    @BindView(R.id.tv_lat_fen)
    TextView tvLatFen;
    @BindView(R.id.et_lat_fen2)
    EditText etLatFen2;

    @BindView(R.id.rb_lat_n)
    RadioButton rbLatN;

    /**
     * Three-field latitude row with etLatFen3 and etLatMiao3. The seconds watcher reads only this
     * row, not the two-field one.
     */
    @BindView(R.id.et_lat_du3)
    EditText etLatDu3;

    @BindView(R.id.tv_lat_du)
    TextView tvLatDu;

    @BindView(R.id.et_lat_fen_3)
    EditText etLatFen3;

    @BindView(R.id.et_lat_miao_3)
    EditText etLatMiao3;

    @BindView(R.id.tv_lat_miao)
    TextView tvLatMiao;

    @BindView(R.id.rg_lat)
    RadioGroup radioGroupLat;

    //WGS84
    @BindView(R.id.tv_wgs84_content)
    TextView tvWgs84Position;

    //GCJ02
    @BindView(R.id.tv_gcj02_content)
    TextView tvGcj02Position;

    //BD09
    @BindView(R.id.tv_bd09_content)
    TextView tvBd09Position;

    //坐标类型radio
    @BindView(R.id.rg_1)
    RadioGroup radioGroup1;

    /**
     * The three type buttons are matched by their displayed text, not their ids, in the
     * radioGroup1 listener. Changing a label in the layout therefore changes which branch runs, or
     * leaves locationType unchanged.
     */
    @BindView(R.id.rb_wgs84)
    RadioButton rbWgs84;

    @BindView(R.id.rb_bd09)
    RadioButton rbBd09;

    @BindView(R.id.rb_gcj02)
    RadioButton rbGcj02;

    /**
     * Selects which system the typed numbers are in: 0 for GCJ-02, 1 for BD09, 2 for WGS84. It
     * starts at 0, so until the type radio group changes, setLonLat reads the input as GCJ-02.
     */
    private int locationType = 0;
    /**
     * Kept as fields so that each watcher can detach and reattach its siblings by reference. A
     * field is null until addListener assigns it, and every detach and attach is guarded for that
     * case.
     */
    private TextWatcher twLonDu2, twLonDu3, twLonFen2, twLonFen3, twLonMiao3;
    private TextWatcher twLatDu1, twLatDu2, twLatDu3, twLatFen2, twLatFen3, twLatMiao3;

    /**
     * Gives the title bar a top margin the height of the status bar and switches the status bar to
     * dark icons and text.
     */
    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_transform;
    }

    @Override
    protected void initView() {

    }

    /**
     * Wires the title bar, the three radio groups and eleven text watchers. It reads every bound
     * view, so those views must already be bound when it runs.
     */
    @Override
    protected void addListener() {
        // Only the left button acts: it finishes the activity. Taps on the title and on the right
        // button are ignored.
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

        // Maps the checked button's text to locationType. Text matching none of the three labels
        // keeps the previous type, but the result rows are still recomputed.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(group.getCheckedRadioButtonId());
                String type = radioButton.getText().toString();
                if (type.equals("GCJ-02")) {
                    locationType = 0;
                } else if (type.equals("BD09")) {
                    locationType = 1;
                } else if (type.equals("WGS84")) {
                    locationType = 2;
                }
                // Recomputes straight away so the same typed numbers are read in the new system.
                // For example, 116.4 and 39.9 move into the newly chosen system's row unchanged,
                // and the other two rows are converted again from them.
                setLonLat();
            }
        });

        radioGroupLat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(group.getCheckedRadioButtonId());
                String type = radioButton.getText().toString();
                if (type.equals("N")) {

                } else if (type.equals("S")) {

                }
            }
        });

        radioGroupLon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(group.getCheckedRadioButtonId());
                String type = radioButton.getText().toString();
                if (type.equals("E")) {

                } else if (type.equals("W")) {

                }
            }
        });


        // Watcher for the decimal longitude field. Unlike the others it is a local variable, which
        // the later watchers capture and use. It splits the decimal into the two- and three-field
        // rows.
        TextWatcher twLonDu1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String du = s.toString();
                // Text that does not parse as a number, such as "." or "-" typed first, returns
                // before anything is touched. The other fields and the result rows keep their last
                // values until the text parses.
                if (!TextUtils.isEmpty(du) && !isNumber(du)) {
                    return;
                }
                // Drops the last character instead of rejecting the whole text. Typing "181" sets
                // the text to "18". That setText fires this same watcher again, which is still
                // attached, and the inner pass fills the split fields from 18. For "180.5" the
                // text becomes "180.", which parses as 180 and passes.
                if (!TextUtils.isEmpty(du) && Double.parseDouble(du) > 180) {
                    String temText = du.substring(0, du.length() - 1);
                    etLonDu1.setText(temText);
                    etLonDu1.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入180以内的度");
                    return;
                }

                // detach the sibling watchers so the updates below don't trigger each other
                if (twLonDu2 != null) {
                    etLonDu2.removeTextChangedListener(twLonDu2);
                }
                if (twLonDu3 != null) {
                    etLonDu3.removeTextChangedListener(twLonDu3);
                }
                if (twLonFen2 != null) {
                    etLonFen2.removeTextChangedListener(twLonFen2);
                }
                if (twLonFen3 != null) {
                    etLonFen3.removeTextChangedListener(twLonFen3);
                }
                if (twLonMiao3 != null) {
                    etLonMiao3.removeTextChangedListener(twLonMiao3);
                }

                if (!TextUtils.isEmpty(du)) {
                    // The helper's output is split on single spaces, and its parts are used by
                    // position: part 0 goes to Du2 and Du3, part 1 to Fen2 and Fen3, and part 2 to
                    // Miao3.
                    String[] dfm = PositionConvertUtils.changeToDFM(Double.parseDouble(du)).split(" ");
                    // A missing or empty part leaves that field's earlier text in place, so only
                    // the parts the helper returns are refreshed.
                    if (dfm.length > 0 && !TextUtils.isEmpty(dfm[0])) {
                        etLonDu2.setText(dfm[0]);
                        etLonDu3.setText(dfm[0]);
                    }
                    if (dfm.length > 1 && !TextUtils.isEmpty(dfm[1])) {
                        etLonFen2.setText(dfm[1]);
                        etLonFen3.setText(dfm[1]);
                    }
                    if (dfm.length > 2 && !TextUtils.isEmpty(dfm[2])) {
                        etLonMiao3.setText(dfm[2]);
                    }
                    // Here the decimal longitude input refreshes the result rows. It
                    // runs after the split fields are written, while the siblings are still
                    // detached.
                    setLonLat();
                } else {
                    // An empty decimal clears all five split fields. setLonLat is not called on
                    // this path, so the result rows keep their last values.
                    etLonDu2.setText("");
                    etLonDu3.setText("");
                    etLonFen2.setText("");
                    etLonFen3.setText("");
                    etLonMiao3.setText("");
                }
                // Reattaches in the same order as the detach. From here on, typing in any split
                // field updates this decimal field again.
                if (twLonDu2 != null) {
                    etLonDu2.addTextChangedListener(twLonDu2);
                }
                if (twLonDu3 != null) {
                    etLonDu3.addTextChangedListener(twLonDu3);
                }
                if (twLonFen2 != null) {
                    etLonFen2.addTextChangedListener(twLonFen2);
                }
                if (twLonFen3 != null) {
                    etLonFen3.addTextChangedListener(twLonFen3);
                }
                if (twLonMiao3 != null) {
                    etLonMiao3.addTextChangedListener(twLonMiao3);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Registered before its siblings exist. Until they are assigned, its null checks simply
        // skip them.
        etLonDu1.addTextChangedListener(twLonDu1);

        // Watcher for the two-field row's first longitude field. Any change makes the whole value
        // just this number, with no second or third part.
        twLonDu2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String du = s.toString();
                if (!TextUtils.isEmpty(du) && !isNumber(du)) {
                    return;
                }
                // Same 180 cap and one-character trim as the decimal field. The trim goes through
                // setText on this field, so the trimmed text re-enters this watcher.
                if (!TextUtils.isEmpty(du) && Double.parseDouble(du) > 180) {
                    String temText = du.substring(0, du.length() - 1);
                    etLonDu2.setText(temText);
                    etLonDu2.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入180以内的度");
                    return;
                }

                // twLonDu1 is captured from addListener. Detaching it matters most here, because
                // otherwise writing etLonDu1 below would split the value back into the fields
                // being edited.
                if (twLonDu1 != null) {
                    etLonDu1.removeTextChangedListener(twLonDu1);
                }
                if (twLonDu3 != null) {
                    etLonDu3.removeTextChangedListener(twLonDu3);
                }
                if (twLonFen2 != null) {
                    etLonFen2.removeTextChangedListener(twLonFen2);
                }
                if (twLonFen3 != null) {
                    etLonFen3.removeTextChangedListener(twLonFen3);
                }
                if (twLonMiao3 != null) {
                    etLonMiao3.removeTextChangedListener(twLonMiao3);
                }

                if (!TextUtils.isEmpty(du)) {
                    // Copies the text exactly as typed to the decimal field and the three-field
                    // row, with each cursor moved to the end. No conversion happens, so "120" is
                    // shown as "120" everywhere.
                    etLonDu1.setText(du);
                    etLonDu1.setSelection(du.length());
                    etLonDu3.setText(du);
                    etLonDu3.setSelection(du.length());
                    // setLonLat reads only etLonDu1, which is already set, so clearing the
                    // remaining fields just after this call does not change the result rows.
                    setLonLat();
                    // The decimal now holds this number alone. Clearing the other parts keeps the
                    // rows consistent with it: Du2 "120" gives decimal 120 with empty Fen and Miao
                    // fields.
                    etLonFen2.setText("");
                    etLonFen3.setText("");
                    etLonMiao3.setText("");
                } else {
                    etLonDu1.setText("");
                    etLonDu3.setText("");
                    etLonFen2.setText("");
                    etLonFen3.setText("");
                    etLonMiao3.setText("");
                }
                if (twLonDu1 != null) {
                    etLonDu1.addTextChangedListener(twLonDu1);
                }
                if (twLonDu3 != null) {
                    etLonDu3.addTextChangedListener(twLonDu3);
                }
                if (twLonFen2 != null) {
                    etLonFen2.addTextChangedListener(twLonFen2);
                }
                if (twLonFen3 != null) {
                    etLonFen3.addTextChangedListener(twLonFen3);
                }
                if (twLonMiao3 != null) {
                    etLonMiao3.addTextChangedListener(twLonMiao3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etLonDu2.addTextChangedListener(twLonDu2);

        // Twin of the Du2 watcher for the three-field row. It copies its text to etLonDu1 and
        // etLonDu2 and clears the Fen and Miao fields the same way.
        twLonDu3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String du = s.toString();
                if (!TextUtils.isEmpty(du) && !isNumber(du)) {
                    return;
                }
                if (!TextUtils.isEmpty(du) && Double.parseDouble(du) > 180) {
                    String temText = du.substring(0, du.length() - 1);
                    etLonDu3.setText(temText);
                    etLonDu3.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入180以内的度");
                    return;
                }

                if (twLonDu1 != null) {
                    etLonDu1.removeTextChangedListener(twLonDu1);
                }
                if (twLonDu2 != null) {
                    etLonDu2.removeTextChangedListener(twLonDu2);
                }
                if (twLonFen2 != null) {
                    etLonFen2.removeTextChangedListener(twLonFen2);
                }
                if (twLonFen3 != null) {
                    etLonFen3.removeTextChangedListener(twLonFen3);
                }
                if (twLonMiao3 != null) {
                    etLonMiao3.removeTextChangedListener(twLonMiao3);
                }

                if (!TextUtils.isEmpty(du)) {
                    etLonDu1.setText(du);
                    etLonDu1.setSelection(du.length());
                    etLonDu2.setText(du);
                    etLonDu2.setSelection(du.length());
                    // As in the Du2 watcher, the result rows are refreshed from the copied decimal
                    // before the other parts are cleared.
                    setLonLat();
                    etLonFen2.setText("");
                    etLonFen3.setText("");
                    etLonMiao3.setText("");
                } else {
                    etLonDu1.setText("");
                    etLonDu2.setText("");
                    etLonFen2.setText("");
                    etLonFen3.setText("");
                    etLonMiao3.setText("");
                }
                if (twLonDu1 != null) {
                    etLonDu1.addTextChangedListener(twLonDu1);
                }
                if (twLonDu2 != null) {
                    etLonDu2.addTextChangedListener(twLonDu2);
                }
                if (twLonFen2 != null) {
                    etLonFen2.addTextChangedListener(twLonFen2);
                }
                if (twLonFen3 != null) {
                    etLonFen3.addTextChangedListener(twLonFen3);
                }
                if (twLonMiao3 != null) {
                    etLonMiao3.addTextChangedListener(twLonMiao3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etLonDu3.addTextChangedListener(twLonDu3);

        // Watcher for the two-field row's second longitude field. It mirrors the text into
        // etLonFen3 and rebuilds the decimal longitude from the two-field row.
        twLonFen2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String fen = s.toString();
                if (!TextUtils.isEmpty(fen) && !isNumber(fen)) {
                    return;
                }
                // Caps the value at 60, trimming the last character as the first-field watchers
                // do. "75" becomes "7".
                if (!TextUtils.isEmpty(fen) && Double.parseDouble(fen) > 60) {
                    String temText = fen.substring(0, fen.length() - 1);
                    etLonFen2.setText(temText);
                    etLonFen2.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入60以内的分");
                    return;
                }

                if (twLonDu1 != null) {
                    etLonDu1.removeTextChangedListener(twLonDu1);
                }
                if (twLonDu2 != null) {
                    etLonDu2.removeTextChangedListener(twLonDu2);
                }
                if (twLonDu3 != null) {
                    etLonDu3.removeTextChangedListener(twLonDu3);
                }
                if (twLonFen3 != null) {
                    etLonFen3.removeTextChangedListener(twLonFen3);
                }
                if (twLonMiao3 != null) {
                    etLonMiao3.removeTextChangedListener(twLonMiao3);
                }

                // A non-empty value clears Miao3, so the rebuilt value always has 0 in its third
                // part. An empty value leaves Miao3 as it was, and that text is read below.
                if (!TextUtils.isEmpty(fen)) {
                    etLonFen3.setText(fen);
                    etLonFen3.setSelection(fen.length());
                    etLonMiao3.setText("");
                } else {
                    etLonFen3.setText("");
                }

                // Takes the first part from this row's own etLonDu2. Empty parts default to "0",
                // or "0.0" for the third, so the helper always receives all three.
                String du = etLonDu2.getText().toString();
                String miao = etLonMiao3.getText().toString();
                if (TextUtils.isEmpty(du)) {
                    du = "0";
                }
                if (TextUtils.isEmpty(fen)) {
                    fen = "0";
                }
                if (TextUtils.isEmpty(miao)) {
                    miao = "0.0";
                }
                // The parts are joined with ° and ' as separators. With Du2 "120" and this field
                // "30", the string is "120°30'0.0".
                String data = du + "°" + fen + "'" + miao;
                double resultData = PositionConvertUtils.changeToDu(data);

                // The double is turned into text with Java's default conversion, so very small
                // values come out in exponent form such as "1.0E-4". isNumber still accepts that
                // form.
                etLonDu1.setText(resultData + "");
                setLonLat();

                if (twLonDu1 != null) {
                    etLonDu1.addTextChangedListener(twLonDu1);
                }
                if (twLonDu2 != null) {
                    etLonDu2.addTextChangedListener(twLonDu2);
                }
                if (twLonDu3 != null) {
                    etLonDu3.addTextChangedListener(twLonDu3);
                }
                if (twLonFen3 != null) {
                    etLonFen3.addTextChangedListener(twLonFen3);
                }
                if (twLonMiao3 != null) {
                    etLonMiao3.addTextChangedListener(twLonMiao3);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etLonFen2.addTextChangedListener(twLonFen2);

        // Twin of the Fen2 watcher, except that the first part comes from etLonDu3 instead of
        // etLonDu2. It mirrors its text into etLonFen2.
        twLonFen3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String fen = s.toString();
                if (!TextUtils.isEmpty(fen) && !isNumber(fen)) {
                    return;
                }
                if (!TextUtils.isEmpty(fen) && Double.parseDouble(fen) > 60) {
                    String temText = fen.substring(0, fen.length() - 1);
                    etLonFen3.setText(temText);
                    etLonFen3.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入60以内的分");
                    return;
                }

                if (twLonDu1 != null) {
                    etLonDu1.removeTextChangedListener(twLonDu1);
                }
                if (twLonDu2 != null) {
                    etLonDu2.removeTextChangedListener(twLonDu2);
                }
                if (twLonDu3 != null) {
                    etLonDu3.removeTextChangedListener(twLonDu3);
                }
                if (twLonFen2 != null) {
                    etLonFen2.removeTextChangedListener(twLonFen2);
                }
                if (twLonMiao3 != null) {
                    etLonMiao3.removeTextChangedListener(twLonMiao3);
                }

                if (!TextUtils.isEmpty(fen)) {
                    etLonFen2.setText(fen);
                    etLonFen2.setSelection(fen.length());
                    etLonMiao3.setText("");
                } else {
                    etLonFen2.setText("");
                }

                // Reads the first part from the three-field row. Normally this matches etLonDu2,
                // because the Du watchers keep the two in step.
                String du = etLonDu3.getText().toString();
                String miao = etLonMiao3.getText().toString();
                if (TextUtils.isEmpty(du)) {
                    du = "0";
                }
                if (TextUtils.isEmpty(fen)) {
                    fen = "0";
                }
                if (TextUtils.isEmpty(miao)) {
                    miao = "0.0";
                }
                String data = du + "°" + fen + "'" + miao;
                double resultData = PositionConvertUtils.changeToDu(data);

                etLonDu1.setText(resultData + "");
                setLonLat();

                if (twLonDu1 != null) {
                    etLonDu1.addTextChangedListener(twLonDu1);
                }
                if (twLonDu2 != null) {
                    etLonDu2.addTextChangedListener(twLonDu2);
                }
                if (twLonDu3 != null) {
                    etLonDu3.addTextChangedListener(twLonDu3);
                }
                if (twLonFen2 != null) {
                    etLonFen2.addTextChangedListener(twLonFen2);
                }
                if (twLonMiao3 != null) {
                    etLonMiao3.addTextChangedListener(twLonMiao3);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etLonFen3.addTextChangedListener(twLonFen3);

        // Watcher for the longitude row's third field. It does not mirror into any other field and
        // writes only the decimal etLonDu1.
        twLonMiao3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String miao = s.toString();
                if (!TextUtils.isEmpty(miao) && !isNumber(miao)) {
                    return;
                }
                // Caps the value at 60 and trims the last character when it goes over, shown with
                // the same toast text as the Fen fields.
                if (!TextUtils.isEmpty(miao) && Double.parseDouble(miao) > 60) {
                    String temText = miao.substring(0, miao.length() - 1);
                    etLonMiao3.setText(temText);
                    etLonMiao3.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入60以内的分");
                    return;
                }

                // This watcher does not detach itself, because it writes no split field. Only the
                // over-limit trim above writes etLonMiao3, and that re-enters this watcher on
                // purpose.
                if (twLonDu1 != null) {
                    etLonDu1.removeTextChangedListener(twLonDu1);
                }
                if (twLonDu2 != null) {
                    etLonDu2.removeTextChangedListener(twLonDu2);
                }
                if (twLonDu3 != null) {
                    etLonDu3.removeTextChangedListener(twLonDu3);
                }
                if (twLonFen2 != null) {
                    etLonFen2.removeTextChangedListener(twLonFen2);
                }
                if (twLonFen3 != null) {
                    etLonFen3.removeTextChangedListener(twLonFen3);
                }

                // Takes the first and second parts from the three-field row. The Fen2 and Fen3
                // watchers clear this field whenever a second part is typed, so a third part only
                // holds after the second has been entered.
                String du = etLonDu3.getText().toString();
                String fen = etLonFen3.getText().toString();
                if (TextUtils.isEmpty(du)) {
                    du = "0";
                }
                if (TextUtils.isEmpty(fen)) {
                    fen = "0";
                }
                if (TextUtils.isEmpty(miao)) {
                    miao = "0.0";
                }
                String data = du + "°" + fen + "'" + miao;
                double resultData = PositionConvertUtils.changeToDu(data);

                // Unlike the Fen watchers, this writes exactly six decimals and uses Locale.US, so
                // the point is always "." and setLonLat can parse it on any device. A value of 0.5
                // is written as "0.500000".
                etLonDu1.setText(String.format(Locale.US, "%.6f", resultData) + "");
                setLonLat();

                if (twLonDu1 != null) {
                    etLonDu1.addTextChangedListener(twLonDu1);
                }
                if (twLonDu2 != null) {
                    etLonDu2.addTextChangedListener(twLonDu2);
                }
                if (twLonDu3 != null) {
                    etLonDu3.addTextChangedListener(twLonDu3);
                }
                if (twLonFen2 != null) {
                    etLonFen2.addTextChangedListener(twLonFen2);
                }
                if (twLonFen3 != null) {
                    etLonFen3.addTextChangedListener(twLonFen3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etLonMiao3.addTextChangedListener(twLonMiao3);


        // Latitude version of the decimal watcher, held in a field rather than a local variable.
        // It follows the same path: check, detach, split into the two rows, refresh, reattach.
        twLatDu1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String du = s.toString();
                if (!TextUtils.isEmpty(du) && !isNumber(du)) {
                    return;
                }
                // Latitude is capped at 90 instead of 180. Typing "91" becomes "9", and the
                // re-entered pass splits 9 into the other fields.
                if (!TextUtils.isEmpty(du) && Double.parseDouble(du) > 90) {
                    String temText = du.substring(0, du.length() - 1);
                    etLatDu1.setText(temText);
                    etLatDu1.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入90以内的度");
                    return;
                }

                if (twLatDu2 != null) {
                    etLatDu2.removeTextChangedListener(twLatDu2);
                }
                if (twLatDu3 != null) {
                    etLatDu3.removeTextChangedListener(twLatDu3);
                }
                if (twLatFen2 != null) {
                    etLatFen2.removeTextChangedListener(twLatFen2);
                }
                if (twLatFen3 != null) {
                    etLatFen3.removeTextChangedListener(twLatFen3);
                }
                if (twLatMiao3 != null) {
                    etLatMiao3.removeTextChangedListener(twLatMiao3);
                }

                if (!TextUtils.isEmpty(du)) {
                    // The same helper used for longitude splits the decimal latitude, and its
                    // parts go to the fields in the same positions.
                    String[] dfm = PositionConvertUtils.changeToDFM(Double.parseDouble(du)).split(" ");
                    if (dfm.length > 0 && !TextUtils.isEmpty(dfm[0])) {
                        etLatDu2.setText(dfm[0]);
                        etLatDu3.setText(dfm[0]);
                    }
                    if (dfm.length > 1 && !TextUtils.isEmpty(dfm[1])) {
                        etLatFen2.setText(dfm[1]);
                        etLatFen3.setText(dfm[1]);
                    }
                    if (dfm.length > 2 && !TextUtils.isEmpty(dfm[2])) {
                        etLatMiao3.setText(dfm[2]);
                    }
                    // Refreshes the results from the decimal latitude input.
                    setLonLat();
                } else {
                    etLatDu2.setText("");
                    etLatDu3.setText("");
                    etLatFen2.setText("");
                    etLatFen3.setText("");
                    etLatMiao3.setText("");
                }
                if (twLatDu2 != null) {
                    etLatDu2.addTextChangedListener(twLatDu2);
                }
                if (twLatDu3 != null) {
                    etLatDu3.addTextChangedListener(twLatDu3);
                }
                if (twLatFen2 != null) {
                    etLatFen2.addTextChangedListener(twLatFen2);
                }
                if (twLatFen3 != null) {
                    etLatFen3.addTextChangedListener(twLatFen3);
                }
                if (twLatMiao3 != null) {
                    etLatMiao3.addTextChangedListener(twLatMiao3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etLatDu1.addTextChangedListener(twLatDu1);

        // Two-field latitude watcher. It copies its text as typed to etLatDu1 and etLatDu3 and
        // clears the latitude Fen and Miao fields.
        twLatDu2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String du = s.toString();
                if (!TextUtils.isEmpty(du) && !isNumber(du)) {
                    return;
                }
                // Over 90 trims one character through setText, which re-enters this watcher with
                // the shorter text.
                if (!TextUtils.isEmpty(du) && Double.parseDouble(du) > 90) {
                    String temText = du.substring(0, du.length() - 1);
                    etLatDu2.setText(temText);
                    etLatDu2.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入90以内的度");
                    return;
                }

                if (twLatDu1 != null) {
                    etLatDu1.removeTextChangedListener(twLatDu1);
                }
                if (twLatDu3 != null) {
                    etLatDu3.removeTextChangedListener(twLatDu3);
                }
                if (twLatFen2 != null) {
                    etLatFen2.removeTextChangedListener(twLatFen2);
                }
                if (twLatFen3 != null) {
                    etLatFen3.removeTextChangedListener(twLatFen3);
                }
                if (twLatMiao3 != null) {
                    etLatMiao3.removeTextChangedListener(twLatMiao3);
                }

                if (!TextUtils.isEmpty(du)) {
                    etLatDu1.setText(du);
                    etLatDu1.setSelection(du.length());
                    etLatDu3.setText(du);
                    etLatDu3.setSelection(du.length());
                    // The refresh uses the decimal just copied into etLatDu1. The clears below do
                    // not touch the fields setLonLat reads.
                    setLonLat();
                    etLatFen2.setText("");
                    etLatFen3.setText("");
                    etLatMiao3.setText("");
                } else {
                    etLatDu1.setText("");
                    etLatDu3.setText("");
                    etLatFen2.setText("");
                    etLatFen3.setText("");
                    etLatMiao3.setText("");
                }
                if (twLatDu1 != null) {
                    etLatDu1.addTextChangedListener(twLatDu1);
                }
                if (twLatDu3 != null) {
                    etLatDu3.addTextChangedListener(twLatDu3);
                }
                if (twLatFen2 != null) {
                    etLatFen2.addTextChangedListener(twLatFen2);
                }
                if (twLatFen3 != null) {
                    etLatFen3.addTextChangedListener(twLatFen3);
                }
                if (twLatMiao3 != null) {
                    etLatMiao3.addTextChangedListener(twLatMiao3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etLatDu2.addTextChangedListener(twLatDu2);

        // Three-field latitude watcher. It copies its text to etLatDu1 and etLatDu2 and clears the
        // latitude Fen and Miao fields, mirroring the Du2 watcher.
        twLatDu3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String du = s.toString();
                if (!TextUtils.isEmpty(du) && !isNumber(du)) {
                    return;
                }
                if (!TextUtils.isEmpty(du) && Double.parseDouble(du) > 90) {
                    String temText = du.substring(0, du.length() - 1);
                    etLatDu3.setText(temText);
                    etLatDu3.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入90以内的度");
                    return;
                }

                if (twLatDu1 != null) {
                    etLatDu1.removeTextChangedListener(twLatDu1);
                }
                if (twLatDu2 != null) {
                    etLatDu2.removeTextChangedListener(twLatDu2);
                }
                if (twLatFen2 != null) {
                    etLatFen2.removeTextChangedListener(twLatFen2);
                }
                if (twLatFen3 != null) {
                    etLatFen3.removeTextChangedListener(twLatFen3);
                }
                if (twLatMiao3 != null) {
                    etLatMiao3.removeTextChangedListener(twLatMiao3);
                }

                if (!TextUtils.isEmpty(du)) {
                    etLatDu1.setText(du);
                    etLatDu1.setSelection(du.length());
                    etLatDu2.setText(du);
                    etLatDu2.setSelection(du.length());
                    setLonLat();
                    etLatFen2.setText("");
                    etLatFen3.setText("");
                    etLatMiao3.setText("");
                } else {
                    etLatDu1.setText("");
                    etLatDu2.setText("");
                    etLatFen2.setText("");
                    etLatFen3.setText("");
                    etLatMiao3.setText("");
                }
                if (twLatDu1 != null) {
                    etLatDu1.addTextChangedListener(twLatDu1);
                }
                if (twLatDu2 != null) {
                    etLatDu2.addTextChangedListener(twLatDu2);
                }
                if (twLatFen2 != null) {
                    etLatFen2.addTextChangedListener(twLatFen2);
                }
                if (twLatFen3 != null) {
                    etLatFen3.addTextChangedListener(twLatFen3);
                }
                if (twLatMiao3 != null) {
                    etLatMiao3.addTextChangedListener(twLatMiao3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etLatDu3.addTextChangedListener(twLatDu3);

        // Latitude twin of the two-field Fen watcher. It mirrors into etLatFen3, clears etLatMiao3
        // when non-empty, and rebuilds etLatDu1 from etLatDu2.
        twLatFen2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String fen = s.toString();
                if (!TextUtils.isEmpty(fen) && !isNumber(fen)) {
                    return;
                }
                if (!TextUtils.isEmpty(fen) && Double.parseDouble(fen) > 60) {
                    String temText = fen.substring(0, fen.length() - 1);
                    etLatFen2.setText(temText);
                    etLatFen2.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入60以内的分");
                    return;
                }

                if (twLatDu1 != null) {
                    etLatDu1.removeTextChangedListener(twLatDu1);
                }
                if (twLatDu2 != null) {
                    etLatDu2.removeTextChangedListener(twLatDu2);
                }
                if (twLatDu3 != null) {
                    etLatDu3.removeTextChangedListener(twLatDu3);
                }
                if (twLatFen3 != null) {
                    etLatFen3.removeTextChangedListener(twLatFen3);
                }
                if (twLatMiao3 != null) {
                    etLatMiao3.removeTextChangedListener(twLatMiao3);
                }

                if (!TextUtils.isEmpty(fen)) {
                    etLatFen3.setText(fen);
                    etLatFen3.setSelection(fen.length());
                    etLatMiao3.setText("");
                } else {
                    etLatFen3.setText("");
                }

                // An empty first part counts as 0, so typing "30" alone here sends "0°30'0.0" to
                // the helper.
                String du = etLatDu2.getText().toString();
                String miao = etLatMiao3.getText().toString();
                if (TextUtils.isEmpty(du)) {
                    du = "0";
                }
                if (TextUtils.isEmpty(fen)) {
                    fen = "0";
                }
                if (TextUtils.isEmpty(miao)) {
                    miao = "0.0";
                }
                String data = du + "°" + fen + "'" + miao;
                double resultData = PositionConvertUtils.changeToDu(data);

                // Written while twLatDu1 is detached, so the new decimal does not get split back
                // over the field being typed in.
                etLatDu1.setText(resultData + "");
                setLonLat();

                if (twLatDu1 != null) {
                    etLatDu1.addTextChangedListener(twLatDu1);
                }
                if (twLatDu2 != null) {
                    etLatDu2.addTextChangedListener(twLatDu2);
                }
                if (twLatDu3 != null) {
                    etLatDu3.addTextChangedListener(twLatDu3);
                }
                if (twLatFen3 != null) {
                    etLatFen3.addTextChangedListener(twLatFen3);
                }
                if (twLatMiao3 != null) {
                    etLatMiao3.addTextChangedListener(twLatMiao3);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etLatFen2.addTextChangedListener(twLatFen2);

        // Latitude twin that mirrors into etLatFen2 and reads its first part from etLatDu3 rather
        // than etLatDu2.
        twLatFen3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String fen = s.toString();
                if (!TextUtils.isEmpty(fen) && !isNumber(fen)) {
                    return;
                }
                if (!TextUtils.isEmpty(fen) && Double.parseDouble(fen) > 60) {
                    String temText = fen.substring(0, fen.length() - 1);
                    etLatFen3.setText(temText);
                    etLatFen3.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入60以内的分");
                    return;
                }

                if (twLatDu1 != null) {
                    etLatDu1.removeTextChangedListener(twLatDu1);
                }
                if (twLatDu2 != null) {
                    etLatDu2.removeTextChangedListener(twLatDu2);
                }
                if (twLatDu3 != null) {
                    etLatDu3.removeTextChangedListener(twLatDu3);
                }
                if (twLatFen2 != null) {
                    etLatFen2.removeTextChangedListener(twLatFen2);
                }
                if (twLatMiao3 != null) {
                    etLatMiao3.removeTextChangedListener(twLatMiao3);
                }

                if (!TextUtils.isEmpty(fen)) {
                    etLatFen2.setText(fen);
                    etLatFen2.setSelection(fen.length());
                    etLatMiao3.setText("");
                } else {
                    etLatFen2.setText("");
                }

                // Reads the three-field row. Miao3 was just cleared if this field is non-empty, so
                // it falls back to "0.0".
                String du = etLatDu3.getText().toString();
                String miao = etLatMiao3.getText().toString();
                if (TextUtils.isEmpty(du)) {
                    du = "0";
                }
                if (TextUtils.isEmpty(fen)) {
                    fen = "0";
                }
                if (TextUtils.isEmpty(miao)) {
                    miao = "0.0";
                }
                String data = du + "°" + fen + "'" + miao;
                double resultData = PositionConvertUtils.changeToDu(data);

                etLatDu1.setText(resultData + "");
                setLonLat();

                if (twLatDu1 != null) {
                    etLatDu1.addTextChangedListener(twLatDu1);
                }
                if (twLatDu2 != null) {
                    etLatDu2.addTextChangedListener(twLatDu2);
                }
                if (twLatDu3 != null) {
                    etLatDu3.addTextChangedListener(twLatDu3);
                }
                if (twLatFen2 != null) {
                    etLatFen2.addTextChangedListener(twLatFen2);
                }
                if (twLatMiao3 != null) {
                    etLatMiao3.addTextChangedListener(twLatMiao3);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etLatFen3.addTextChangedListener(twLatFen3);

        // Latitude third-field watcher. It builds the decimal from etLatDu3, etLatFen3 and this
        // text, and writes nothing except etLatDu1.
        twLatMiao3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String miao = s.toString();
                if (!TextUtils.isEmpty(miao) && !isNumber(miao)) {
                    return;
                }
                if (!TextUtils.isEmpty(miao) && Double.parseDouble(miao) > 60) {
                    String temText = miao.substring(0, miao.length() - 1);
                    etLatMiao3.setText(temText);
                    etLatMiao3.setSelection(temText.length());
                    ToastUtils.showShort(PositionTransformActivity.this, "请输入60以内的分");
                    return;
                }

                if (twLatDu1 != null) {
                    etLatDu1.removeTextChangedListener(twLatDu1);
                }
                if (twLatDu2 != null) {
                    etLatDu2.removeTextChangedListener(twLatDu2);
                }
                if (twLatDu3 != null) {
                    etLatDu3.removeTextChangedListener(twLatDu3);
                }
                if (twLatFen2 != null) {
                    etLatFen2.removeTextChangedListener(twLatFen2);
                }
                if (twLatFen3 != null) {
                    etLatFen3.removeTextChangedListener(twLatFen3);
                }

                // An empty first or second part becomes "0". With Du3 "39", Fen3 empty and this
                // field "36", the helper receives "39°0'36".
                String du = etLatDu3.getText().toString();
                String fen = etLatFen3.getText().toString();
                if (TextUtils.isEmpty(du)) {
                    du = "0";
                }
                if (TextUtils.isEmpty(fen)) {
                    fen = "0";
                }
                if (TextUtils.isEmpty(miao)) {
                    miao = "0.0";
                }
                String data = du + "°" + fen + "'" + miao;
                double resultData = PositionConvertUtils.changeToDu(data);

                // Uses the Locale.US six-decimal format, the same as the longitude third-field
                // watcher, so the decimal latitude always uses "." as its separator.
                etLatDu1.setText(String.format(Locale.US, "%.6f", resultData) + "");
                setLonLat();

                if (twLatDu1 != null) {
                    etLatDu1.addTextChangedListener(twLatDu1);
                }
                if (twLatDu2 != null) {
                    etLatDu2.addTextChangedListener(twLatDu2);
                }
                if (twLatDu3 != null) {
                    etLatDu3.addTextChangedListener(twLatDu3);
                }
                if (twLatFen2 != null) {
                    etLatFen2.addTextChangedListener(twLatFen2);
                }
                if (twLatFen3 != null) {
                    etLatFen3.addTextChangedListener(twLatFen3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Last registration. Once this runs, every split field's watcher is assigned, so all the
        // null checks in the other watchers pass.
        etLatMiao3.addTextChangedListener(twLatMiao3);
    }

    /**
     * Converts the decimal pair from the system selected by locationType into the other two. The
     * input is echoed unchanged into its own system's row, and the two other rows get the
     * converted values to six decimals.
     */
    private void setLonLat() {
        String lon = etLonDu1.getText().toString();
        String lat = etLatDu1.getText().toString();

        // Empty or unparseable text counts as 0. With the latitude field empty, a longitude of
        // 116.4 is converted as the point 116.4, 0, and the echoed row shows "116.4,0".
        if (!isNumber(lon)) {
            lon = "0";
        }
        if (!isNumber(lat)) {
            lat = "0";
        }

        if (locationType == 0) {
            // The converter helpers take latitude first and longitude second, but every row is
            // displayed longitude first.
            GeoPoint geoPoint84 = GPSConverterUtils.gcj_To_Gps84(Double.parseDouble(lat), Double.parseDouble(lon));
            GeoPoint geoPointBD09 = GPSConverterUtils.gcj02_To_Bd09(Double.parseDouble(lat), Double.parseDouble(lon));

            // Echoes the strings as typed, with no reformatting, so this row can show more or
            // fewer digits than the six used in the converted rows.
            tvGcj02Position.setText(lon + "," + lat);
            // A null result from a helper leaves that row showing its previous text instead of
            // clearing it.
            if (geoPointBD09 != null) {
                // String.format without a Locale uses the device's default locale for the decimal
                // separator, unlike the Locale.US formatting in the third-field watchers.
                tvBd09Position.setText(String.format("%.6f", geoPointBD09.getLongitude()) + "," + String.format("%.6f", geoPointBD09.getLatitude()));
            }
            if (geoPoint84 != null) {
                tvWgs84Position.setText(String.format("%.6f", geoPoint84.getLongitude()) + "," + String.format("%.6f", geoPoint84.getLatitude()));
            }

        } else if (locationType == 1) {
            // BD09 input is converted by two helpers of the same utility class, one producing
            // WGS84 and one producing GCJ-02.
            GeoPoint geoPoint84 = GPSConverterUtils.bd09_To_Gps84(Double.parseDouble(lat), Double.parseDouble(lon));
            GeoPoint geoPointGcj02 = GPSConverterUtils.bd09_To_Gcj02(Double.parseDouble(lat), Double.parseDouble(lon));

            tvBd09Position.setText(lon + "," + lat);
            if (geoPointGcj02 != null) {
                tvGcj02Position.setText(String.format("%.6f", geoPointGcj02.getLongitude()) + "," + String.format("%.6f", geoPointGcj02.getLatitude()));
            }
            if (geoPoint84 != null) {
                tvWgs84Position.setText(String.format("%.6f", geoPoint84.getLongitude()) + "," + String.format("%.6f", geoPoint84.getLatitude()));
            }

        } else if (locationType == 2) {
            // WGS84 input goes to GCJ-02 through the utility class but to BD09 through the Baidu
            // converter, so the two derived rows come from different libraries.
            GeoPoint geoPointGcj02 = GPSConverterUtils.gps84_To_Gcj02(Double.parseDouble(lat), Double.parseDouble(lon));
            Point convert = CoordinateConverter.converter(CoordinateConverter.COOR_TYPE.COOR_TYPE_WGS84, new Point(Double.parseDouble(lat), Double.parseDouble(lon)));
            tvWgs84Position.setText(lon + "," + lat);
            if (geoPointGcj02 != null) {
                tvGcj02Position.setText(String.format("%.6f", geoPointGcj02.getLongitude()) + "," + String.format("%.6f", geoPointGcj02.getLatitude()));
            }
            if (convert != null) {
                // Shows the converted point's y before its x, because the Point was built with
                // latitude first. This keeps the row in the same longitude-first order as the
                // other rows.
                tvBd09Position.setText(String.format("%.6f", convert.y) + "," + String.format("%.6f", convert.x));
            }
        }
    }

    /**
     * True when Double.parseDouble accepts the text. Forms such as "1e3" or "2." count as numbers,
     * while "" or "." do not. Every watcher and setLonLat rely on this check to decide whether a
     * string may be parsed.
     */
    private boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
