/*
 * Shows a latitude or longitude in an editable field and, on confirm, parses the text as a decimal
 * number and passes it to OnClickListener. Because initView runs after initData, the field ends up
 * holding the plain decimal value instead of the DFM text.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.utils.PositionConvertUtils;

/**
 * 经纬度值输入对话框
 */

public class LatLonDialog extends Dialog {

    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_value)
    EditText etValue;

    private Activity context;
    private String title;
    /**
     * The starting value shown in the field.
     */
    private double latlon;

    private OnClickListener onClickListener;

    public LatLonDialog(Activity context, String title, double latlon) {
        super(context);
        this.context = context;
        this.title = title;
        this.latlon = latlon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_latlon);
        ButterKnife.bind(this);

        // Only quit or confirm can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initData();
        initView();
    }

    private void initView() {
        tvTitle.setText(title);
        // Appending to an empty string gives Java's double text, so 39.5 becomes "39.5", which
        // parseDouble accepts on confirm.
        etValue.setText(latlon+"");
    }
    private void initData() {
        tvTitle.setText(title);
        String value =  PositionConvertUtils.changeToDFM2(latlon);
        etValue.setText(value);
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                dismiss();
                break;
            case R.id.tv_sure:
                String value = etValue.getText().toString();
                // Empty text skips the callback; the dialog still closes below.
                if(!TextUtils.isEmpty(value))
                {
                    double getValue;
                    try {
                        getValue = Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a DFM string, closes the dialog
                        // without calling the listener.
                        dismiss();
                        break;
                    }
                    if(onClickListener!=null){
                        onClickListener.onSure(getValue);
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * Without a listener, confirm only closes the dialog.
     */
    public void setOnClickListener(OnClickListener listener){
        this.onClickListener = listener;
    }
    public interface OnClickListener{
        void onSure(double value);
    }
}
