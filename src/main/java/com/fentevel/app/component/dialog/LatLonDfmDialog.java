/*
 * Lets the user pick a latitude or longitude as degrees, minutes, seconds and hundredths of a
 * second on four number wheels, and hands the resulting text back through OnClickListener.
 * initData must run before initView: it fills the title and starting text and splits the value
 * into du, fen, miao1 and miao2. initView then uses those four parts as the wheels' default
 * positions. Each wheel's listener updates one part and rebuilds the shown text from all four, and
 * confirm passes that text on as a string rather than a number.
 */
package com.fentevel.app.component.dialog;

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
import com.fentevel.app.utils.PositionConvertUtils;

/**
 * 度分秒
 */

public class LatLonDfmDialog extends Dialog {

    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Activity context;
    /**
     * Inclusive bounds of the degree wheel only; the other wheels use fixed ranges.
     */
    private int maxRange, minRange;
    private String title;
    private double latlon;

    /**
     * Degrees, minutes, whole seconds and hundredths of a second; each stays 0 when the value's
     * DFM text is empty or has fewer parts.
     */
    private int du=0, fen=0, miao1=0, miao2=0;

    private OnClickListener onClickListener;
    public LatLonDfmDialog(Activity context, String title, double latlon, int maxRange, int minRange) {
        super(context);
        this.context = context;
        this.title = title;
        this.maxRange = maxRange;
        this.minRange = minRange;
        this.latlon = latlon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_latlondfm);
        ButterKnife.bind(this);

        // Back presses and outside taps do nothing, so the dialog closes only through quit or
        // confirm.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initData();
        initView();
    }

    private void initView() {
        NumberWheelLayout wheel_du = findViewById(R.id.wheel_du);

        wheel_du.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number value) {
                // Unboxes the wheel's Number; position, the item's index in the wheel, is not
                // used.
                du = value.intValue();
                // Every wheel rebuilds the same text; for example 30, 15, 20 and 5 give
                // 30°15'20.05".
                tvValue.setText(du+"°"+fen+"'"+miao1+"."+(miao2<10?"0":"")+miao2+"\"");
            }
        });

        wheel_du.setRange(minRange, maxRange, 1);
        //设置指定值为默认值
        wheel_du.setDefaultValue(du);
        //滚轮等界面风格，可以通过修改主题样式实现，也可以直接调用相关的API
        wheel_du.getLabelView().setText("°");
        //-------------------------------------------------------------fen
        NumberWheelLayout wheel_fen = findViewById(R.id.wheel_fen);
        wheel_fen.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number value) {
                fen = value.intValue();
                tvValue.setText(du+"°"+fen+"'"+miao1+"."+(miao2<10?"0":"")+miao2+"\"");
            }
        });
        // Minutes run 0 to 59, as the whole-second wheel below does.
        wheel_fen.setRange(0, 59, 1);
        //设置指定值为默认值
        wheel_fen.setDefaultValue(fen);
        //滚轮等界面风格，可以通过修改主题样式实现，也可以直接调用相关的API
        wheel_fen.getLabelView().setText("'");

        //-------------------------------------------------------------miao1
        NumberWheelLayout wheel_miao = findViewById(R.id.wheel_miao);
        wheel_miao.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number value) {
                miao1 = value.intValue();
                tvValue.setText(du+"°"+fen+"'"+miao1+"."+(miao2<10?"0":"")+miao2+"\"");
            }
        });

        wheel_miao.setRange(0, 59, 1);
        //设置指定值为默认值
        wheel_miao.setDefaultValue(miao1);
        //滚轮等界面风格，可以通过修改主题样式实现，也可以直接调用相关的API
        wheel_miao.getLabelView().setText("\"");
        //-------------------------------------------------------------miao2
        NumberWheelLayout wheel_miao2 = findViewById(R.id.wheel_miao_end);
        wheel_miao2.setOnNumberSelectedListener(new OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number value) {
                miao2 = value.intValue();
                tvValue.setText(du+"°"+fen+"'"+miao1+"."+(miao2<10?"0":"")+miao2+"\"");
            }
        });

        // Hundredths run 0 to 99, matching the two fraction digits initData extracts.
        wheel_miao2.setRange(0, 99, 1);
        //设置指定值为默认值
        wheel_miao2.setDefaultValue(miao2);
        //滚轮等界面风格，可以通过修改主题样式实现，也可以直接调用相关的API
        wheel_miao2.getLabelView().setText("\"");
    }
    private void initData() {
        tvTitle.setText(title);
        // The displayed text starts as changeToDFM2's formatting and stays that way until a wheel
        // reports a selection.
        String value =  PositionConvertUtils.changeToDFM2(latlon);
        tvValue.setText(value);

        //以空格分隔的度、分、秒
        value = PositionConvertUtils.changeToDFM(latlon);

        // Each part is parsed only if present, so a shorter string leaves the later parts at 0; a
        // non-numeric part would throw NumberFormatException.
        if(!TextUtils.isEmpty(value)){
            String[] values = value.split(" ");
            if(values.length>0 && values[0]!=null){
                du = Integer.parseInt(values[0]);
            }
            if(values.length>1 && values[1]!=null){
                fen = Integer.parseInt(values[1]);
            }
            if(values.length>2 && values[2]!=null){
                // Seconds may carry a fraction, so they are parsed as a float rather than an int.
                float fmiaos_f = Float.parseFloat(values[2]);
                // Zero seconds skip the split, leaving miao1 and miao2 at 0.
                if(fmiaos_f != 0) {
                    // The float, with two fraction digits, is split at its decimal point; for
                    // example 20.5 gives miao1 20 and miao2 50.
                    String[] sMiaos = String.format(Locale.US, "%.2f", fmiaos_f).split("\\.");
                    if (sMiaos.length>0&&sMiaos[0]!=null) {
                        miao1 = Integer.parseInt(sMiaos[0]);
                    }
                    if (sMiaos.length>1&&sMiaos[1]!=null) {
                        miao2 = Integer.parseInt(sMiaos[1]);
                    }
                }
            }
        }



    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                dismiss();
                break;
            case R.id.tv_sure:
                // The value handed on is this display text, for example 30°15'20.05", so listeners
                // receive a formatted string.
                String value = tvValue.getText().toString();

                // Empty text skips the callback, but the dialog closes either way.
                if(!TextUtils.isEmpty(value)){

                    if(onClickListener!=null){
                        onClickListener.onSure(value);
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * Must be set before confirm is tapped; without it, confirm only closes the dialog.
     */
    public void setOnClickListener(OnClickListener listener){
        this.onClickListener = listener;
    }
    public interface OnClickListener{
        void onSure(String value);
    }

}
