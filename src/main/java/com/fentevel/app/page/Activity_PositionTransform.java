/*
 * Converts a coordinate typed as decimal degrees, degrees and minutes, or degrees, minutes and
 * seconds into its GCJ-02, BD09 and WGS84 forms. Longitude and latitude each have three rows of
 * EditText fields, and a TextWatcher on every field checks the edit, rewrites sibling fields of
 * the same axis and refreshes the results through setLonLat. setLonLat reads only the two
 * decimal-degree fields, interprets them in the datum held by locationType and writes the three
 * result TextViews. Each watcher detaches the other watchers of its axis before writing and
 * reattaches them afterwards, so one edit produces one pass of updates instead of a chain of
 * watcher calls.
 */
package com.fentevel.app.page;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.CoordinateFormat;
import com.fentevel.app.util.ToastUtil;

import org.osmdroid.util.GeoPoint;

import java.util.Locale;

/**
 * Holds no model object; all state lives in the EditText contents, the watcher fields and
 * locationType.
 */
public class Activity_PositionTransform extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_lon_du)
    TextView tvLonDu;

    @BindView(R.id.tv_lat_du)
    TextView tvLatDu;
    @BindView(R.id.tv_lon_fen)
    TextView tvLonFen;
    @BindView(R.id.tv_lat_fen)
    TextView tvLatFen;
    @BindView(R.id.tv_lon_miao)
    TextView tvLonMiao;
    @BindView(R.id.tv_lat_miao)
    TextView tvLatMiao;


    /**
     * Row one, decimal degrees of longitude. It is the only longitude text setLonLat reads, so
     * every other longitude field reaches the results by having its watcher write a decimal value
     * here.
     */
    @BindView(R.id.et_lon_du1)
    EditText etLonDu1;

    /**
     * Row two, degrees plus minutes. Its watchers copy degrees into rows one and three and minutes
     * into row three's minute field.
     */
    @BindView(R.id.et_lon_du2)
    EditText etLonDu2;
    @BindView(R.id.et_lon_fen2)
    EditText etLonFen2;

    /**
     * Row three, degrees, minutes and seconds. The seconds watcher takes its degrees and minutes
     * from this row, not from row two.
     */
    @BindView(R.id.et_lon_du3)
    EditText etLonDu3;
    @BindView(R.id.et_lon_fen3)
    EditText etLonFen3;
    @BindView(R.id.et_lon_miao3)
    EditText etLonMiao3;

    /**
     * Row one for latitude, the only latitude text setLonLat reads.
     */
    @BindView(R.id.et_lat_du1)
    EditText etLatDu1;

    @BindView(R.id.et_lat_du2)
    EditText etLatDu2;
    @BindView(R.id.et_lat_fen2)
    EditText etLatFen2;

    @BindView(R.id.et_lat_du3)
    EditText etLatDu3;
    @BindView(R.id.et_lat_fen_3)
    EditText etLatFen3;
    @BindView(R.id.et_lat_miao_3)
    EditText etLatMiao3;


    @BindView(R.id.rg_lon)
    RadioGroup radioGroupLon;

    @BindView(R.id.rb_lon_e)
    RadioButton rbLonE;

    @BindView(R.id.rb_lon_w)
    RadioButton rbLonW;

    @BindView(R.id.rg_lat)
    RadioGroup radioGroupLat;
    @BindView(R.id.rb_lat_n)
    RadioButton rbLatN;

    @BindView(R.id.rb_lat_s)
    RadioButton rbLatS;

    /**
     * Selects the datum of the decimal inputs; its listener maps the checked button's label to
     * locationType.
     */
    @BindView(R.id.rg_1)
    RadioGroup radioGroup1;

    @BindView(R.id.rb_gcj02)
    RadioButton rbGcj02;
    @BindView(R.id.rb_bd09)
    RadioButton rbBd09;
    @BindView(R.id.rb_wgs84)
    RadioButton rbWgs84;

    /**
     * Result views; each shows longitude first, then latitude, separated by a comma.
     */
    @BindView(R.id.tv_gcj02_content)
    TextView tvGcj02Position;

    @BindView(R.id.tv_bd09_content)
    TextView tvBd09Position;
    @BindView(R.id.tv_wgs84_content)
    TextView tvWgs84Position;


    /**
     * One watcher per non-decimal field, kept as fields so any watcher can detach and reattach the
     * others around its own writes. Each is null until addListener assigns it, which is why every
     * detach and reattach is null-checked.
     */
    private TextWatcher twLonDu2;
    private TextWatcher twLonDu3;
    private TextWatcher twLonFen2;
    private TextWatcher twLonFen3;
    private TextWatcher twLonMiao3;

    private TextWatcher twLatDu2;
    private TextWatcher twLatDu3;
    private TextWatcher twLatFen2;
    private TextWatcher twLatFen3;
    private TextWatcher twLatMiao3;
    /**
     * Unlike the longitude decimal watcher, which the other longitude watchers capture as a local,
     * this one is a field that the latitude watchers read directly.
     */
    private TextWatcher twLatDu1;



    @Override
    protected int getLayoutId() {
        // Layout that holds the views named by the @BindView ids above.
        return R.layout.activity_position_transform;
    }

    /**
     * Does nothing; the views come from the bindings and all behaviour is wired in addListener.
     */
    @Override
    protected void initView() {

    }

    /**
     * Written only by the radioGroup1 listener and read by setLonLat. It starts at 0, so inputs
     * are taken as GCJ-02 until a button is checked; a value outside 0 to 2 would make setLonLat
     * write nothing.
     */
    private int locationType = 0;//0=GCJ02,1=BD09,2=WGS84
    /**
     * Recomputes the result views from etLonDu1 and etLatDu1. The view matching locationType shows
     * the input text as typed, and the other two get converted points rounded to six decimals.
     * Rows two and three never reach this method directly; their watchers first write a decimal
     * value into row one.
     */
    private void setLonLat() {

        String lon = etLonDu1.getText().toString();
        String lat = etLatDu1.getText().toString();

        // An empty side counts as zero, so with longitude 116 and latitude blank the results are
        // computed for the point (116, 0).
        if (TextUtils.isEmpty(lon)) {
            lon = "0";
        }
        if (TextUtils.isEmpty(lat)) {
            lat = "0";
        }
        // Partial input such as "-" or "." fails isNumber; the method then returns and every
        // result view keeps its previous text.
        if (!isNumber(lon) || !isNumber(lat)) {
            return;
        }

        // The converter calls take latitude first and longitude second, the reverse of the lon,lat
        // order shown on screen.
        if (locationType == 0) {
            GeoPoint wgs84Point = CoordinateConverter.gcj02ToWgs84(Double.parseDouble(lat),Double.parseDouble(lon));
            GeoPoint bd09Point= CoordinateConverter.gcj02ToBd09(Double.parseDouble(lat),Double.parseDouble(lon));
            // The source view echoes the input strings unrounded, so "116.5" stays "116.5" while
            // the converted views show six decimals.
            tvGcj02Position.setText(lon + "," + lat);

            if (bd09Point != null) {
                // Each coordinate is rounded or padded to six decimals, so a value of 116.5 would
                // show as 116.500000.
                tvBd09Position.setText(String.format("%.6f",bd09Point.getLongitude()) + "," + String.format("%.6f",bd09Point.getLatitude()));
            }
            if (wgs84Point != null) {
                tvWgs84Position.setText(String.format("%.6f",wgs84Point.getLongitude()) + "," + String.format("%.6f",wgs84Point.getLatitude()));
            }

        }else if (locationType == 1) {
            // BD09 mode: both other datums are converted directly from the BD09 input.
            GeoPoint wgs84Point = CoordinateConverter.bd09ToWgs84(Double.parseDouble(lat),Double.parseDouble(lon));
            GeoPoint gcj02Point= CoordinateConverter.bd09ToGcj02(Double.parseDouble(lat),Double.parseDouble(lon));

            tvBd09Position.setText(lon + "," + lat);

            if (gcj02Point != null) {
                tvGcj02Position.setText(String.format("%.6f",gcj02Point.getLongitude()) + "," + String.format("%.6f",gcj02Point.getLatitude()));
            }
            if (wgs84Point != null) {
                tvWgs84Position.setText(String.format("%.6f",wgs84Point.getLongitude()) + "," + String.format("%.6f",wgs84Point.getLatitude()));
            }

        }else if (locationType == 2) {

            // WGS84 mode: BD09 is derived from the GCJ-02 result rather than from the input, so it
            // passes through that first conversion.
            GeoPoint gcj02Point = CoordinateConverter.wgs84ToGcj02(Double.parseDouble(lat),Double.parseDouble(lon));
            GeoPoint bd09Point = CoordinateConverter.toBd09(gcj02Point.getLatitude(),gcj02Point.getLongitude());

            tvWgs84Position.setText(lon + "," + lat);

            if (gcj02Point != null) {
                tvGcj02Position.setText(String.format("%.6f",gcj02Point.getLongitude()) + "," + String.format("%.6f",gcj02Point.getLatitude()));
            }
            if (bd09Point != null) {
                tvBd09Position.setText(String.format("%.6f",bd09Point.getLongitude()) + "," + String.format("%.6f",bd09Point.getLatitude()));
            }

        }




    }


    /**
     * Wires the title bar, the three radio groups and the twelve field watchers. Watchers are
     * created in order, longitude rows first and then latitude, and each is attached to its field
     * right after creation. Every field watcher follows one sequence: range-check the new text,
     * detach sibling watchers, write sibling fields, call setLonLat, reattach; the decimal
     * watchers skip setLonLat when their field is cleared.
     */
    @Override

    protected void addListener() {

        // The left action closes the screen; the title and right actions do nothing.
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

        // Switching datum refreshes the results at once from the current decimal inputs.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is looked up by id and identified by its label text, so the
                // labels in the layout must read exactly GCJ-02, BD09 and WGS84.
                RadioButton radioButton = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                String txt = radioButton.getText().toString();
                // A label matching none of the three leaves locationType as it was, and setLonLat
                // still runs with the old datum.
                if(txt.equals("GCJ-02")){
                    locationType = 0;
                }else if(txt.equals("BD09")){
                    locationType = 1;
                }
                else if(txt.equals("WGS84")){
                    locationType = 2;
                }

                setLonLat();

            }
        });

        radioGroupLat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                String txt = radioButton.getText().toString();
                //南北纬选择不参与换算
                if(txt.equals("N")){
                }else if(txt.equals("S")){
                }

            }
        });

        radioGroupLon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton)findViewById(group.getCheckedRadioButtonId());
                String txt = radioButton.getText().toString();
                //东西经选择不参与换算
                if(txt.equals("E")){
                }else if(txt.equals("W")){
                }

            }
        });



        // Longitude decimal-degree watcher. It is a local, so the later watchers capture it when
        // they are created; since it is assigned before any of them, their null checks on it
        // always pass.
        TextWatcher twLonDu1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // On a non-empty edit, text that is not yet a number returns before any sibling
                // field is touched.
                String str = s.toString();


                if (!android.text.TextUtils.isEmpty(str)) {
                    if (!isNumber(str)) {
                        return;
                    }
                    double dLonValue = Double.parseDouble(str);
                    // Values over 180 lose their last character. The setText call re-enters this
                    // still-attached watcher with the shorter text: pasting 1815 becomes 181,
                    // still too large, then 18, which is synced normally. The outer call returns
                    // because the nested one did the work.
                    if (dLonValue > 180) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLonDu1.setText(strAfterRemove);
                        etLonDu1.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入180以内的度");
                        return;
                    }
                }


                //先去掉其他字段的监听，赋值后再添加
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

                // The writes below run with the five sibling watchers detached. EditText.setText
                // notifies attached watchers synchronously, so leaving them on would make, say,
                // twLonDu2 write back into etLonDu1 and re-enter this watcher.
                if (!TextUtils.isEmpty(str)) {

                    // The decimal value is turned into a space-separated degree, minute and second
                    // string and split by position; degrees and minutes go to both rows two and
                    // three. A missing or empty part leaves that field's old text in place.
                    String strDfm = CoordinateFormat.toDmsSpaced(Double.parseDouble(str));
                    String[] strDmsArry = strDfm.split(" ");

                    String strD = "";
                    String strF = "";
                    String strM = "";

                    if (strDmsArry.length > 0 && !TextUtils.isEmpty(strDmsArry[0])) {
                        strD = strDmsArry[0];
                        etLonDu2.setText(strD);
                        etLonDu3.setText(strD);
                    }
                    if (strDmsArry.length > 1 && !TextUtils.isEmpty(strDmsArry[1])) {
                        strF = strDmsArry[1];
                        etLonFen2.setText(strF);
                        etLonFen3.setText(strF);
                    }
                    if (strDmsArry.length > 2 && !TextUtils.isEmpty(strDmsArry[2])) {
                        strM = strDmsArry[2];
                        etLonMiao3.setText(strM);
                    }

                    // Only the non-empty branch refreshes; clearing row one blanks rows two and
                    // three but leaves the result views showing the last computed point.
                    setLonLat();//刷新数据
                }else {
                    etLonDu2.setText("");
                    etLonDu3.setText("");
                    etLonFen2.setText("");
                    etLonFen3.setText("");
                    etLonMiao3.setText("");
                }

                // This watcher's own field is not written between detach and reattach, so only the
                // five siblings need reattaching.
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
        // From here on any edit of row one runs this watcher, even while the later watcher fields
        // are still null.
        etLonDu1.addTextChangedListener(twLonDu1);


        // Row two's longitude degree field. Its text is copied unchanged into row one and into row
        // three's degree field.
        twLonDu2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();

                // Same last-character trimming as row one: the nested setText re-runs this
                // watcher, and the outer call stops.
                if (!TextUtils.isEmpty(str)) {
                    double dLonValue = Double.parseDouble(str);
                    if (dLonValue > 180) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLonDu2.setText(strAfterRemove);
                        etLonDu2.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入180以内的度");
                        return;
                    }
                }

                //原始数据值赋值给1，3去掉变化监听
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

                //设置值
                if (!TextUtils.isEmpty(str)) {
                    // twLonDu1 is detached during this write. So the decimal field is not split
                    // back over the rows that were just cleared; setLonLat below recomputes the
                    // results.
                    etLonDu1.setText(str);
                    // Writing replaces the text, so the cursor is moved to the end of the copied
                    // value.
                    etLonDu1.setSelection(str.length());

                    etLonDu3.setText(str);
                    etLonDu3.setSelection(str.length());

                    // Minutes and seconds are emptied because the copied degree text now stands
                    // for the whole value; old minutes left in place would disagree with row one.
                    etLonFen2.setText("");
                    etLonFen3.setText("");
                    etLonMiao3.setText("");

                }else {
                    etLonDu1.setText("");
                    etLonDu3.setText("");
                    etLonFen2.setText("");
                    etLonFen3.setText("");
                    etLonMiao3.setText("");

                }

                // Runs on both branches; after a clear, row one is empty and setLonLat treats the
                // longitude as 0.
                setLonLat();

                //监听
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

        // Row three's longitude degree field; the same logic as twLonDu2 with rows two and three
        // swapped.
        twLonDu3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();

                if (!TextUtils.isEmpty(str)) {
                    double dLonValue = Double.parseDouble(str);
                    if (dLonValue > 180) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLonDu3.setText(strAfterRemove);
                        etLonDu3.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入180以内的度");
                        return;
                    }
                }

                //原始数据值赋值给1，2去掉变化监听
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

                //设置值
                if (!TextUtils.isEmpty(str)) {
                    etLonDu1.setText(str);
                    etLonDu1.setSelection(str.length());

                    etLonDu2.setText(str);
                    etLonDu2.setSelection(str.length());

                    etLonFen2.setText("");
                    etLonFen3.setText("");
                    etLonMiao3.setText("");

                }else {
                    etLonDu1.setText("");

                    etLonDu2.setText("");

                    etLonFen2.setText("");
                    etLonFen3.setText("");
                    etLonMiao3.setText("");
                }

                setLonLat();

                //监听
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

        // Row two's minute field. It mirrors the minutes into row three, then rebuilds a decimal
        // value from row two's degrees and these minutes and writes it to row one. Row three's
        // degree field is not updated here.
        twLonFen2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();//字段变化值

                if (!TextUtils.isEmpty(str)) {
                    if (!isNumber(str)) {
                        return;
                    }
                    double dLonValue = Double.parseDouble(str);
                    // Minutes over 60 lose their last character and the nested call re-runs: 605
                    // becomes 60, which passes because only values strictly above 60 are trimmed.
                    if (dLonValue > 60) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLonFen2.setText(strAfterRemove);
                        etLonFen2.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入60以内的分");
                        return;
                    }
                }

                //选择值赋给第一个字段，值改变时，各个监听去除，赋值后再添加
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


                //设置值
                if (!TextUtils.isEmpty(str)) {
                    // Seconds are cleared on a non-empty edit so the new minutes are not combined
                    // with old seconds.
                    etLonFen3.setText(str);
                    etLonFen3.setSelection(str.length());
                    etLonMiao3.setText("");

                }else {
                    // Clearing the minutes leaves the seconds field as it is, and its text then
                    // feeds the rebuilt value.
                    etLonFen3.setText("");
                }

                // On a non-empty edit the seconds field was just cleared, so strLonMiao falls back
                // to 0.0.
                String strLonDu = etLonDu2.getText().toString();
                String strLonFen = str;
                String strLonMiao = etLonMiao3.getText().toString();

                if (TextUtils.isEmpty(strLonDu)) {
                    strLonDu = "0";
                }
                if (TextUtils.isEmpty(strLonFen)) {
                    strLonFen = "0";
                }
                if (TextUtils.isEmpty(strLonMiao)) {
                    strLonMiao = "0.0";
                }

                // Blank parts become 0 or 0.0: degrees 116 with minutes 30 give 116°30'0.0, and
                // blank degrees with minutes 45 give 0°45'0.0.
                String strLon = strLonDu + "°" + strLonFen + "'" + strLonMiao;

                // parseDms reads the assembled string back into a single double, which becomes row
                // one's text.
                double lon = CoordinateFormat.parseDms(strLon);
                // The value is written with Double's own toString, not rounded. twLonDu1 is
                // detached, so this write does not split back over the rows; setLonLat refreshes
                // the result views.
                etLonDu1.setText(lon + "");
                setLonLat();

                //后设置监听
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


        // Row three's minute field: mirrors into row two's minutes, and takes its degrees from row
        // three instead of row two when rebuilding row one.
        twLonFen3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();


                if (!TextUtils.isEmpty(str)) {
                    double dLonValue = Double.parseDouble(str);
                    // Same 60 limit and last-character trimming as the row-two minute field.
                    if (dLonValue > 60) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLonFen3.setText(strAfterRemove);
                        etLonFen3.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入60以内的分");
                        return;
                    }
                }


                //先去掉其他字段的监听，赋值后再添加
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



                //设置值
                if (!TextUtils.isEmpty(str)) {
                    etLonFen2.setText(str);
                    etLonFen2.setSelection(str.length());
                    // Seconds are cleared here and then read back below, so a non-empty edit is
                    // combined with 0.0 seconds.
                    etLonMiao3.setText("");

                }else {
                    etLonFen2.setText("");
                }

                String strLonDu = etLonDu3.getText().toString();
                String strLonFen = str;
                String strLonMiao = etLonMiao3.getText().toString();

                if (TextUtils.isEmpty(strLonDu)) {
                    strLonDu = "0";
                }
                if (TextUtils.isEmpty(strLonFen)) {
                    strLonFen = "0";
                }
                if (TextUtils.isEmpty(strLonMiao)) {
                    strLonMiao = "0.0";
                }

                String strLon = strLonDu + "°" + strLonFen + "'" + strLonMiao;

                double lon = CoordinateFormat.parseDms(strLon);
                // Double's toString: 116.5 is written as 116.5, and a value below 0.001 comes out
                // in exponent form such as 1.0E-4, which isNumber and setLonLat still accept.
                etLonDu1.setText(lon + "");
                setLonLat();



                //后设置监听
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


        // Seconds field of row three. It combines row three's degrees and minutes with these
        // seconds and writes only row one; row two keeps its earlier text. Its own watcher stays
        // attached because it writes its field only in the trimming branch.
        twLonMiao3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();


                if (!TextUtils.isEmpty(str)) {
                    if (!isNumber(str)) {
                        return;
                    }
                    double dLonValue = Double.parseDouble(str);
                    // Seconds follow the same limit and trimming as minutes: typing 605 is cut
                    // back to 60.
                    if (dLonValue > 60) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLonMiao3.setText(strAfterRemove);
                        etLonMiao3.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入60以内的分");
                        return;
                    }
                }


                //先去掉其他字段的监听，赋值后再添加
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


                // Degrees and minutes come from row three only; degrees 116, minutes 30 and
                // seconds 15 build the string 116°30'15.
                String strLonDu = etLonDu3.getText().toString();
                String strLonFen = etLonFen3.getText().toString();
                String strLonMiao = str;

                if (TextUtils.isEmpty(strLonDu)) {
                    strLonDu = "0";
                }
                if (TextUtils.isEmpty(strLonFen)) {
                    strLonFen = "0";
                }
                if (TextUtils.isEmpty(strLonMiao)) {
                    strLonMiao = "0.0";
                }

                String strLon = strLonDu + "°" + strLonFen + "'" + strLonMiao;

                double lon = CoordinateFormat.parseDms(strLon);
                // Six decimals with Locale.US, so the decimal separator is a point, the form that
                // isNumber and Double.parseDouble accept.
                etLonDu1.setText(String.format(Locale.US, "%.6f",lon) + "");
                setLonLat();



                //后设置监听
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

        // Latitude decimal-degree watcher, the same flow as the longitude one but capped at 90.
        twLatDu1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();

                if (!TextUtils.isEmpty(str)) {
                    if (!isNumber(str)) {
                        return;
                    }
                    double dLatValue = Double.parseDouble(str);
                    // Pasting 915 trims to 91, which re-enters and trims to 9 before syncing.
                    if (dLatValue > 90) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLatDu1.setText(strAfterRemove);
                        etLatDu1.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入90以内的度");
                        return;
                    }
                }


                //先去掉其他字段的监听，赋值后再添加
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

                if (!TextUtils.isEmpty(str)) {

                    // Split by position as for longitude; a missing part leaves that field's old
                    // text.
                    String strDfm = CoordinateFormat.toDmsSpaced(Double.parseDouble(str));
                    String[] strDmsArry = strDfm.split(" ");

                    String strD = "";
                    String strF = "";
                    String strM = "";

                    if (strDmsArry.length > 0 && !TextUtils.isEmpty(strDmsArry[0])) {
                        strD = strDmsArry[0];
                        etLatDu2.setText(strD);
                        etLatDu3.setText(strD);
                    }
                    if (strDmsArry.length > 1 && !TextUtils.isEmpty(strDmsArry[1])) {
                        strF = strDmsArry[1];
                        etLatFen2.setText(strF);
                        etLatFen3.setText(strF);
                    }
                    if (strDmsArry.length > 2 && !TextUtils.isEmpty(strDmsArry[2])) {
                        strM = strDmsArry[2];
                        etLatMiao3.setText(strM);
                    }

                    // Refreshes only when non-empty; a cleared latitude leaves the results as they
                    // were.
                    setLonLat();//刷新数据
                }else {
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

        // Row two's latitude degree field, following twLonDu2 with the 90 limit.
        twLatDu2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();

                if (!TextUtils.isEmpty(str)) {
                    double dLatValue = Double.parseDouble(str);
                    if (dLatValue > 90) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLatDu2.setText(strAfterRemove);
                        etLatDu2.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入90以内的度");
                        return;
                    }
                }

                //原始数据值赋值给1，3去掉变化监听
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

                //设置值
                if (!TextUtils.isEmpty(str)) {
                    etLatDu1.setText(str);
                    etLatDu1.setSelection(str.length());

                    etLatDu3.setText(str);
                    etLatDu3.setSelection(str.length());

                    etLatFen2.setText("");
                    etLatFen3.setText("");
                    etLatMiao3.setText("");

                }else {
                    etLatDu1.setText("");
                    etLatDu3.setText("");
                    etLatFen2.setText("");
                    etLatFen3.setText("");
                    etLatMiao3.setText("");

                }

                setLonLat();

                //监听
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

        // Row three's latitude degrees; copies into rows one and two and clears every latitude
        // minute and second field.
        twLatDu3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();

                if (!TextUtils.isEmpty(str)) {
                    double dLatValue = Double.parseDouble(str);
                    if (dLatValue > 90) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLatDu3.setText(strAfterRemove);
                        etLatDu3.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入90以内的度");
                        return;
                    }
                }

                //原始数据值赋值给1，2去掉变化监听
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

                //设置值
                if (!TextUtils.isEmpty(str)) {
                    etLatDu1.setText(str);
                    etLatDu1.setSelection(str.length());

                    etLatDu2.setText(str);
                    etLatDu2.setSelection(str.length());

                    etLatFen2.setText("");
                    etLatFen3.setText("");
                    etLatMiao3.setText("");

                }else {
                    etLatDu1.setText("");
                    etLatDu2.setText("");
                    etLatFen2.setText("");
                    etLatFen3.setText("");
                    etLatMiao3.setText("");
                }

                setLonLat();

                //监听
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

        // Latitude counterpart of twLonFen2.
        twLatFen2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();//字段变化值

                if (!TextUtils.isEmpty(str)) {
                    if (!isNumber(str)) {
                        return;
                    }
                    double dLatValue = Double.parseDouble(str);
                    // Latitude minutes are capped at 60 as for longitude; typing 65 is cut back to
                    // 6.
                    if (dLatValue > 60) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLatFen2.setText(strAfterRemove);
                        etLatFen2.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入60以内的分");
                        return;
                    }
                }

                //选择值赋给第一个字段，值改变时，各个监听去除，赋值后再添加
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


                //设置值
                if (!TextUtils.isEmpty(str)) {
                    etLatFen3.setText(str);
                    etLatFen3.setSelection(str.length());
                    etLatMiao3.setText("");

                }else {
                    etLatFen3.setText("");
                }

                // Degrees come from row two; after a non-empty edit the seconds are 0.0 because
                // the field was just cleared.
                String strLatDu = etLatDu2.getText().toString();
                String strLatFen = str;
                String strLatMiao = etLatMiao3.getText().toString();

                if (TextUtils.isEmpty(strLatDu)) {
                    strLatDu = "0";
                }
                if (TextUtils.isEmpty(strLatFen)) {
                    strLatFen = "0";
                }
                if (TextUtils.isEmpty(strLatMiao)) {
                    strLatMiao = "0.0";
                }

                String strLat = strLatDu + "°" + strLatFen + "'" + strLatMiao;

                // Written with Double's toString like the longitude minute watchers, so a value of
                // 39.75 is written as 39.75.
                double lat = CoordinateFormat.parseDms(strLat);
                etLatDu1.setText(lat + "");
                setLonLat();

                //后设置监听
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


        // Row three's latitude minutes: mirrors into row two and rebuilds row one from row three's
        // degrees.
        twLatFen3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();


                if (!TextUtils.isEmpty(str)) {
                    double dLatValue = Double.parseDouble(str);
                    if (dLatValue > 60) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLatFen3.setText(strAfterRemove);
                        etLatFen3.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入60以内的分");
                        return;
                    }
                }


                //先去掉其他字段的监听，赋值后再添加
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



                //设置值
                if (!TextUtils.isEmpty(str)) {
                    etLatFen2.setText(str);
                    etLatFen2.setSelection(str.length());
                    etLatMiao3.setText("");

                }else {
                    etLatFen2.setText("");
                }

                // Degrees 39, minutes 45 and the just-cleared seconds give 39°45'0.0.
                String strLatDu = etLatDu3.getText().toString();
                String strLatFen = str;
                String strLatMiao = etLatMiao3.getText().toString();

                if (TextUtils.isEmpty(strLatDu)) {
                    strLatDu = "0";
                }
                if (TextUtils.isEmpty(strLatFen)) {
                    strLatFen = "0";
                }
                if (TextUtils.isEmpty(strLatMiao)) {
                    strLatMiao = "0.0";
                }

                String strLat = strLatDu + "°" + strLatFen + "'" + strLatMiao;

                double lat = CoordinateFormat.parseDms(strLat);
                etLatDu1.setText(lat + "");
                setLonLat();



                //后设置监听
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


        // Row three's latitude seconds; writes only row one, leaving row two untouched.
        twLatMiao3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();


                if (!TextUtils.isEmpty(str)) {
                    if (!isNumber(str)) {
                        return;
                    }
                    double dLatValue = Double.parseDouble(str);
                    if (dLatValue > 60) {
                        String strAfterRemove = str.substring(0, str.length() - 1);
                        etLatMiao3.setText(strAfterRemove);
                        etLatMiao3.setSelection(strAfterRemove.length());
                        ToastUtil.showToastTextLong(Activity_PositionTransform.this, "请输入60以内的分");
                        return;
                    }
                }


                //先去掉其他字段的监听，赋值后再添加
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


                // Degrees and minutes from row three: 39, 54 and seconds 27 give 39°54'27.
                String strLatDu = etLatDu3.getText().toString();
                String strLatFen = etLatFen3.getText().toString();
                String strLatMiao = str;

                if (TextUtils.isEmpty(strLatDu)) {
                    strLatDu = "0";
                }
                if (TextUtils.isEmpty(strLatFen)) {
                    strLatFen = "0";
                }
                if (TextUtils.isEmpty(strLatMiao)) {
                    strLatMiao = "0.0";
                }

                String strLat = strLatDu + "°" + strLatFen + "'" + strLatMiao;

                double lat = CoordinateFormat.parseDms(strLat);
                // Locale.US keeps a point as the separator so setLonLat can parse the written
                // text.
                etLatDu1.setText(String.format(Locale.US, "%.6f",lat) + "");
                setLonLat();



                //后设置监听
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
        etLatMiao3.addTextChangedListener(twLatMiao3);
    }


    /**
     * Returns null; this screen builds no presenter and does its work in the watchers.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setImmersionBarColor() {
        // Pads the status bar area for titleBar and switches status bar icons to dark.
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    /**
     * True when the text parses as a decimal number. A lone "." or "-" is still being typed.
     */
    private static boolean isNumber(String text) {
        // Double.parseDouble also accepts text such as 1e3, NaN, Infinity and surrounding spaces,
        // so those count as numbers too.
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
