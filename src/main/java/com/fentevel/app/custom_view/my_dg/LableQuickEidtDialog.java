/*
 * Shows a quick-action menu for one label and routes each tapped row to an action: syncing,
 * navigating to the label's point, opening an attribute editor, a row for type 1 only, or
 * deleting. The label's numeric type decides the behaviour. Types 2, 3, 5, 6, 7 and 8 get a
 * recoloured icon and navigation text, go to the line/surface attribute screen and cannot
 * navigate. Type 1 goes to the marker attribute screen. Deleting goes through a separate
 * confirmation dialog before the label is removed from the overlay manager.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.label.LableOverlayManager;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.navigation.NavigationPopup;
import com.fentevel.app.page.Activity_QuickLableLineSufaceAttribute;
import com.fentevel.app.page.Activity_QuickLableMarkerAttribute;

//////////////
//   标注的快捷编辑弹窗
//////////////
public class LableQuickEidtDialog extends Dialog {
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_sync_data)
    LinearLayout llSyncData;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.ll_eidt_proper)
    LinearLayout llEidtProper;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.ll_edit_icon)
    LinearLayout llEditIcon;
    @BindView(R.id.tv_edit_icon)
    TextView tvEditIcon;
    /**
     * Host activity, used for resources, starting attribute screens and parenting the navigation
     * popup and delete confirmation.
     */
    private Activity activity;
    /**
     * Label being edited; may be null, in which case navigation does nothing and no attribute
     * screen opens.
     */
    private DB_Lable lable;

    public LableQuickEidtDialog(Activity activity, DB_Lable lable) {
        super(activity);
        this.activity = activity;
        this.lable = lable;
    }

    /**
     * Recolours the icon and navigation texts only for the type group that navigation rejects, so
     * those rows look different from the active ones; other types and a null label keep the layout
     * colours.
     */
    private void initViews() {
        if (lable != null) {
            switch (lable.getType()) {
                default:
                    break;
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                    tvEditIcon.setTextColor(activity.getResources().getColor(R.color.value_color));
                    tvNavigation.setTextColor(activity.getResources().getColor(R.color.value_color));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lable_edit);
        // Binding must come before initViews, since initViews writes to the bound text views and
        // they are null until ButterKnife.bind runs.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    /**
     * Every action except navigation and edit-icon dismisses this menu straight after acting; the
     * delete action waits for confirmation.
     */
    @OnClick({R.id.ll_sync_data, R.id.ll_navigation, R.id.ll_eidt_proper, R.id.ll_edit_icon, R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sync_data:
                syncData(activity);
                dismiss();
                break;
            case R.id.ll_navigation:
                // For a null label and types 2, 3, 5, 6, 7 and 8 the click returns without
                // dismissing, so the dialog stays open. Other types open the navigation menu at
                // the label's point.
                if (lable != null) {
                    switch (lable.getType()) {
                        default:
                            break;
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            return;
                    }
                } else {
                    return;
                }
                NavigationPopup.getInstance().showNavigationMenu(activity, lable.getPointLat(), lable.getPointLon());
                dismiss();
                break;
            // The dialog is dismissed right after startActivity, even when no screen was started
            // for a null label or an unlisted type.
            case R.id.ll_eidt_proper:
                startAttributeActivity();
                dismiss();
                break;
            // Only a null label or type 1 reaches dismiss; any other type returns early and the
            // menu stays open.
            case R.id.ll_edit_icon:
                if (lable != null) {
                    switch (lable.getType()) {
                        default:
                            return;
                        case 1:
                            break;
                    }
                }
                dismiss();
                break;
            // This menu stays open while the confirmation shows and is dismissed only from
            // onConfirm, so cancelling the confirmation leaves it open.
            case R.id.ll_delete:
                DeleteLableFileDialog deleteLableFileDialog = new DeleteLableFileDialog(activity);
                deleteLableFileDialog.setConfirmListener(new DeleteLableFileDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        LableOverlayManager.getInstance().removeLable(lable);
                        dismiss();
                    }
                });
                deleteLableFileDialog.show();
                break;
        }
    }

    private void syncData(Context context) {
    }

    /**
     * Type 1 opens the marker attribute screen and the types 2, 3, 5, 6, 7 and 8 open the
     * line/surface screen. Both receive the label id under the "lableId" extra, and other types
     * start nothing.
     */
    private void startAttributeActivity() {
        if (lable != null) {
            switch (lable.getType()) {
                case 1:
                    Intent intent = new Intent(activity, Activity_QuickLableMarkerAttribute.class);
                    intent.putExtra("lableId", lable.getLableId());
                    activity.startActivity(intent);
                    break;
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                    Intent intent2 = new Intent(activity, Activity_QuickLableLineSufaceAttribute.class);
                    intent2.putExtra("lableId", lable.getLableId());
                    activity.startActivity(intent2);
                    break;
            }
        }
    }
}
