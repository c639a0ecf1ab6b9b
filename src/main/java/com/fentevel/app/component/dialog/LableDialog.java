/*
 * Shows dialog_collection for one UserLabelPostBen with the detail row hidden, and routes the four
 * remaining controls through onViewClicked. Viewing depends on the shared Global navigation
 * references being set, because it switches tabs and fragments through them. Deleting goes through
 * MyLabelPresenter, so the dialog itself never changes the label.
 */
package com.fentevel.app.component.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentevel.app.R;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.bean.UserLabelPostBen;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.mvp.my_label.MyLabelPresenter;
import com.fentevel.app.wxapi.ShareHelper;

/**
 * Actions for one cloud label of the old label list (the sibling of CollectDialog): look at it on
 * the map, share it, or delete it on the server after a confirmation (the presenter reports the
 * result to the list screen).
 */
public class LableDialog extends Dialog {

    private final Activity activity;
    private final MyLabelPresenter presenter;
    /**
     * Not final: setNewDate swaps it, and the handlers read it at click time, so one dialog
     * instance can serve several labels.
     */
    private UserLabelPostBen label;

    public LableDialog(Activity activity, UserLabelPostBen label, MyLabelPresenter presenter) {
        super(activity);
        this.activity = activity;
        this.label = label;
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collection);
        // Neither outside taps nor the back key close the dialog, so it ends only through close or
        // one of the actions.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // A cloud label has no detail screen of its own.
        findViewById(R.id.ll_detail).setVisibility(View.GONE);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        findViewById(R.id.ll_check).setOnClickListener(clickListener);
        findViewById(R.id.ll_share).setOnClickListener(clickListener);
        findViewById(R.id.ll_delete).setOnClickListener(clickListener);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_check:
                // The label is broadcast first; then MainActivity is started and tab 0 and
                // firstFragment are selected through Global, which must already hold the bottom
                // navigation and fragment manager.
                SendBroadcastHelper.sendOnlineMapLookLableRefreshBroadcast(activity, label);
                activity.startActivity(new Intent(activity, MainActivity.class));
                FragmentSwitcher.selectTab(Global.bottomNavigation, 0);
                FragmentSwitcher.showFragment(Global.fragmentManage, Global.firstFragment);
                dismiss();
                break;
            case R.id.ll_share:
                dismiss();
                // Passes 1 and the label id as text (id 15 gives "15") along with the map view
                // held in Global.
                ShareHelper.showSharePlatform(Global.osmMapView, activity, 1, label.getId() + "");
                break;
            case R.id.ll_delete:
                // This dialog is gone before the confirmation appears, so choosing 算了 leaves
                // nothing open and sends no request.
                dismiss();
                new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要删除当前标签吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the id of whatever label the field holds when 确定 is
                                // pressed.
                                presenter.deleteLabel(label.getId());
                            }
                        })
                        .setNegativeButton("算了", null)
                        .show();
                break;
            default:
                break;
        }
    }

    /** Replaces the label the next actions apply to. */
    public void setNewDate(UserLabelPostBen label) {
        this.label = label;
    }
}
