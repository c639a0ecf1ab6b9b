/*
 * Shows a declaration dialog that must be answered. It offers two agreement pages, accept, and
 * quit. A checkbox listener keeps a not-show-again flag, which is written to shared preferences
 * only when the user accepts. Quitting also finishes the host activity.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.activity.AgreementActivity;
import com.fentevel.app.utils.SPManager;

public class DeclarDialog extends Dialog {

    private Activity context;

    @BindView(R.id.tv_ip1)
    TextView tvIp1;
    @BindView(R.id.tv_ip2)
    TextView tvIp2;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * Starts true until the checkbox first changes. After that it is always the inverse of the
     * checked state.
     */
    private boolean isDeclarNoShowAgain = true;

    public DeclarDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_declar);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initEvent();
        setCancelable(false);
    }

    private void initEvent() {
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box stores false, and unchecking it stores true.
                isDeclarNoShowAgain = !isChecked;
            }
        });
    }

    @OnClick({R.id.tv_ip1, R.id.tv_ip2, R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ip1:
                // Type 1 and type 2 pick which agreement AgreementActivity shows. The dialog stays
                // open underneath.
                Intent intent1 = new Intent(context, AgreementActivity.class);
                intent1.putExtra("type",1);
                context.startActivity(intent1);
                break;
            case R.id.tv_ip2:
                Intent intent2 = new Intent(context, AgreementActivity.class);
                intent2.putExtra("type",2);
                context.startActivity(intent2);
                break;
            case R.id.tv_quit:
                // Quitting dismisses the dialog and finishes the host activity without saving the
                // flag.
                dismiss();
                context.finish();
                break;
            case R.id.tv_sure:
                // Saves the current flag under the key isDeclarNoShowAgain and then closes. This
                // is the only place the flag is written.
                SPManager.getInstance(context).setValue("isDeclarNoShowAgain",isDeclarNoShowAgain);
                dismiss();
                break;
            default:
                break;
        }
    }
}
