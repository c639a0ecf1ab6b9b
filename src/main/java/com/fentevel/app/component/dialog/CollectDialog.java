/*
 * Shows a non-cancelable action dialog for one collection entry, opened from the collection manage
 * activity. ButterKnife binds the layout in onCreate, and each click closes it, shares the entry,
 * opens its detail screen, or sends it back to the main map screen. The entry in use can be
 * swapped through setNewDate before a later click.
 */
package com.fentevel.app.component.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.activity.CollectPointDetailActivity;
import com.fentevel.app.activity.MainActivity;
import com.fentevel.app.activity.MyCollectionManageActivity;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.wxapi.ShareHelper;

public class CollectDialog extends Dialog {

    /**
     * Kept as the concrete activity type because the detail action needs startActivityForResult on
     * it.
     */
    private MyCollectionManageActivity context;
    private ListOfCollection.DataBean.ListsBean collection;

    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    public CollectDialog(MyCollectionManageActivity context, ListOfCollection.DataBean.ListsBean collection) {
        super(context);
        this.context = context;
        this.collection = collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collection);
        ButterKnife.bind(this);
        // Both calls together mean only the close icon or one of the actions can remove the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.iv_close, R.id.ll_share, R.id.ll_detail, R.id.ll_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_share:
                dismiss();
                // The entry id is turned into a string by concatenating it with an empty string,
                // and the shared global map view is passed along with it.
                ShareHelper.showSharePlatform(Global.osmMapView, context, 2, collection.getId() + "");
                break;
            case R.id.ll_detail:
                Intent it = new Intent(getContext(), CollectPointDetailActivity.class);
                it.putExtra("data",collection);
                // Request code 100 means the result comes back to the manage activity's
                // onActivityResult, not to this dialog.
                context.startActivityForResult(it,100);
                dismiss();
                break;
            case R.id.ll_check:
                // The broadcast goes out before MainActivity is started, and then the global
                // bottom navigation and fragment manager are switched to the first tab and first
                // fragment.
                SendBroadcastHelper.sendOnlinemapLookCollectionRefreshBroadcast(context, collection);
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                FragmentSwitcher.selectTab(Global.bottomNavigation, 0);
                FragmentSwitcher.showFragment(Global.fragmentManage, Global.firstFragment);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Only swaps the entry used by later clicks; no view in this dialog shows entry data, so
     * nothing is redrawn.
     */
    public void setNewDate(ListOfCollection.DataBean.ListsBean collection) {
        this.collection = collection;
    }
}
