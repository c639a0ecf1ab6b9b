/*
 * Non-cancelable consent dialog shown over an Activity. Two links open Activity_UserRight with an
 * int extra "type" of 1 or 2. Quit closes the dialog and finishes the activity. Confirm saves
 * noShowAgain to SettingsStore under "isDeclarNoShowAgain" and dismisses. The checkbox listener
 * set in onCreate keeps noShowAgain in step with the box.
 */
package com.fentevel.app.custom_view.my_dg;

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
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page.Activity_UserRight;

public class UserRightDialog extends Dialog {

    private Activity activity;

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
     * Starts true and changes only through the checkbox listener. Whatever it holds when tv_sure
     * is tapped is the value stored, so an untouched box stores true.
     */
    private boolean noShowAgain = true;

    public UserRightDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The listener fires only on a change, so a state set by the layout at inflation does not
     * reach noShowAgain.
     */
    private void setupCheckBox() {
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    noShowAgain = false;
                } else {
                    noShowAgain = true;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_declar);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Must follow ButterKnife.bind, because cb is null until then.
        setupCheckBox();

        setCancelable(false);
    }

    @OnClick({R.id.tv_ip1, R.id.tv_ip2, R.id.tv_quit, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ip1:
                // The extra "type" is the only difference between the two links: 1 for tv_ip1 and
                // 2 for tv_ip2. The dialog stays open behind the new activity.
                Intent intent = new Intent(activity, Activity_UserRight.class);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
                break;
            case R.id.tv_ip2:
                Intent intent1 = new Intent(activity, Activity_UserRight.class);
                intent1.putExtra("type", 2);
                activity.startActivity(intent1);
                break;
            case R.id.tv_quit:
                // This dismisses the dialog and then finishes the host activity.
                dismiss();
                activity.finish();
                break;
            case R.id.tv_sure:
                // Only this branch persists anything. Quitting leaves the stored setting as it
                // was.
                SettingsStore.getInstance(activity).put("isDeclarNoShowAgain", noShowAgain);
                dismiss();
                break;
        }
    }

}
