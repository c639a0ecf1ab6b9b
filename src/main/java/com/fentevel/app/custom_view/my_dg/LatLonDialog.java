/*
 * Lets the user type a new decimal latitude or longitude, starting from the given value. On
 * confirm it parses the text and hands the number to the listener. Bad input keeps the dialog
 * open.
 */
package com.fentevel.app.custom_view.my_dg;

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
import com.fentevel.app.util.CoordinateFormat;

public class LatLonDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    private ValueListener listener;

    private Activity activity;
    private String title;
    private double value;

    public LatLonDialog(Activity activity, String title, double value) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.value = value;
    }

    /**
     * Writes the symbol DMS form of the value into the edit field.
     */
    private void showDms() {
        tvTitle.setText(title);
        String dms = CoordinateFormat.toDmsSymbol(value);
        etValue.setText(dms);
    }

    /**
     * Writes the plain decimal form of the value, via string concatenation, into the edit field.
     */
    private void showDecimal() {
        tvTitle.setText(title);
        etValue.setText(value + "");
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public interface ValueListener {
        void onValueConfirmed(double value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_latlon);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        showDms();
        // showDecimal runs last, so the field ends up holding the decimal text, which is the form
        // Double.parseDouble accepts on confirm.
        showDecimal();
    }

    @OnClick({R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quit:
                dismiss();
                break;
            // Empty text closes the dialog without calling the listener.
            case R.id.tv_sure:
                String text = etValue.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    double newValue;
                    try {
                        newValue = Double.parseDouble(text);
                    } catch (NumberFormatException e) {
                        // Text that is not a number returns before dismiss, so the dialog stays
                        // open for correction and the listener is not called.
                        return;
                    }
                    if (listener != null) {
                        listener.onValueConfirmed(newValue);
                    }
                }
                dismiss();
                break;
        }
    }
}
