/*
 * Lets the user edit a latitude or longitude as degrees, minutes, seconds and hundredths of a
 * second on four number wheels. It splits the starting decimal value into those four integer
 * fields, seeds the wheels from them and rebuilds the display text from all four whenever any
 * wheel moves. On confirm it passes the displayed DMS string, not a number, to the result
 * listener.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.fentevel.app.R;
import com.fentevel.app.util.CoordinateFormat;

public class LatLonDfmDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    private DfmResultListener resultListener;

    private Activity activity;
    private String title;
    /**
     * Starting coordinate in decimal degrees; only read once, in loadValue.
     */
    private double value;
    /**
     * Upper and lower bounds of the degree wheel, so the caller can limit latitude and longitude
     * differently.
     */
    private int maxValue;
    private int minValue;

    /**
     * Current wheel selections. They are filled by loadValue, used as wheel defaults and rewritten
     * by the wheel listeners, and each listener formats the display from all four.
     */
    private int degrees;
    private int minutes;
    private int seconds;
    private int secondsFraction;

    public LatLonDfmDialog(Activity activity, String title, double value, int maxValue, int minValue) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.value = value;
    }

    /**
     * Shows the symbol form of the value, then parses the space-separated form into the four
     * fields. Integer.parseInt throws if a degree or minute part is not a plain integer.
     */
    private void loadValue() {
        tvTitle.setText(title);
        String format = CoordinateFormat.toDmsSymbol(value);
        tvValue.setText(format);
        //再根据数值查找度分秒那些值
        String mvalue = CoordinateFormat.toDmsSpaced(value);
        if (!TextUtils.isEmpty(mvalue)) {
            String[] mvalues = mvalue.split(" ");
            if (mvalues.length > 0 && mvalues[0] != null) {
                degrees = Integer.parseInt(mvalues[0]);
            }
            if (mvalues.length > 1 && mvalues[1] != null) {
                minutes = Integer.parseInt(mvalues[1]);
            }
            if (mvalues.length > 2 && mvalues[2] != null) {
                // The seconds part is rounded to two decimals and split at the dot. 12.345 becomes
                // "12.35", giving seconds 12 and fraction 35. Locale.US keeps the separator a dot
                // so the split works. A zero seconds part leaves both fields at 0.
                float seconds_ = Float.parseFloat(mvalues[2]);
                if (seconds_ != 0) {
                    mvalue = String.format(Locale.US, "%.2f", seconds_);
                    String[] seconds_s = mvalue.split("\\.");
                    if (seconds_s.length > 0 && seconds_s[0] != null) {
                        seconds = Integer.parseInt(seconds_s[0]);
                    }
                    if (seconds_s.length > 1 && seconds_s[1] != null) {
                        secondsFraction = Integer.parseInt(seconds_s[1]);
                    }
                }
            }
        }
    }

    /**
     * Each wheel listener updates only its own field, then redraws the whole value from all four.
     * The fraction is padded with %02d, so 5 shows as ".05" and matches the two-digit hundredths
     * loaded from the initial value.
     */
    private void setupWheels() {
        //根据最大最小给数值
        NumberWheelLayout wheelLayout_du = findViewById(R.id.wheel_du);
        wheelLayout_du.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number selected) {
                degrees = selected.intValue();
                tvValue.setText(degrees + "\u00B0" + minutes + "'" + seconds + "." + String.format("%02d", secondsFraction) + "\"");
            }
        });
        // The degree range comes from the caller, while minutes and seconds are fixed at 0-59 and
        // the fraction at 0-99.
        wheelLayout_du.setRange(minValue, maxValue, 1);
        wheelLayout_du.setDefaultValue(degrees);
        wheelLayout_du.getLabelView().setText("°");
        NumberWheelLayout wheelLayout_fen = findViewById(R.id.wheel_fen);
        wheelLayout_fen.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number selected) {
                minutes = selected.intValue();
                tvValue.setText(degrees + "\u00B0" + minutes + "'" + seconds + "." + String.format("%02d", secondsFraction) + "\"");
            }
        });
        wheelLayout_fen.setRange(0, 59, 1);
        wheelLayout_fen.setDefaultValue(minutes);
        wheelLayout_fen.getLabelView().setText("'");

        NumberWheelLayout wheelLayout_miao = findViewById(R.id.wheel_miao);
        wheelLayout_miao.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number selected) {
                seconds = selected.intValue();
                tvValue.setText(degrees + "\u00B0" + minutes + "\'" + seconds + "." + String.format("%02d", secondsFraction) + "\"");
            }
        });
        wheelLayout_miao.setRange(0, 59, 1);
        wheelLayout_miao.setDefaultValue(seconds);
        wheelLayout_miao.getLabelView().setText("\"");

        NumberWheelLayout wheelLayout_miao_end = findViewById(R.id.wheel_miao_end);
        wheelLayout_miao_end.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number selected) {
                secondsFraction = selected.intValue();
                tvValue.setText(degrees + "\u00B0" + minutes + "\'" + seconds + "." + String.format("%02d", secondsFraction) + "\"");
            }
        });
        wheelLayout_miao_end.setRange(0, 99, 1);
        wheelLayout_miao_end.setDefaultValue(secondsFraction);
        wheelLayout_miao_end.getLabelView().setText("\"");
    }

    public void setResultListener(DfmResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface DfmResultListener {
        void onValueSelected(String value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_latlondfm);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // loadValue must run before setupWheels, because the wheels take their default positions
        // from the fields it fills.
        loadValue();
        setupWheels();
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                dismiss();
                break;
            // The confirmed value is the text shown in tvValue. The dialog closes whether or not a
            // listener is set, and it is not cancelable, so only these two buttons close it.
            case R.id.tv_sure:
                String scrValue = tvValue.getText().toString();
                if (!TextUtils.isEmpty(scrValue)) {
                    if (resultListener != null) {
                        resultListener.onValueSelected(scrValue);
                    }
                }
                dismiss();
                break;
        }
    }
}
