/*
 * Shows a non-cancelable action dialog for one saved collection point. The user can view it on the
 * home map, open its detail page, share it, close the dialog, or delete the point after a
 * confirmation. Every action uses the host Activity captured at construction. Deletion is reported
 * outward only through OnCollectionRemovedListener, and the caller does the actual removal.
 */
package com.fentevel.app.custom_view.my_dg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.app.R;
import com.fentevel.app.bean.Collection;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.helper.ShareHelper;
import com.fentevel.app.cache.CollectionOverlays;
import com.fentevel.app.page.Activity_CollectionDetail;
import com.fentevel.app.page.Activity_Main;

public class CollectDialog extends Dialog {

    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    private Collection collection;
    private Activity hostActivity;

    /**
     * Replaces the collection that every later click acts on, even while the dialog is showing.
     */
    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    private OnCollectionRemovedListener listener;

    public void setCollectionListener(OnCollectionRemovedListener listener) {
        this.listener = listener;
    }

    public CollectDialog(Activity context, Collection collection) {
        super(context);
        this.hostActivity = context;
        this.collection = collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collection);
        // Binding must follow setContentView, because the binder looks up the action views in the
        // window's decor view and throws if any is missing.
        ButterKnife.bind(this);
        // Outside touches and Back are both disabled, so the only way out is the close icon or one
        // of the actions.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.iv_close, R.id.ll_check, R.id.ll_detail, R.id.ll_share, R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check:
                // The collection is put on the shared overlays first. Then the main screen starts,
                // and its bottom navigation is switched to tab 0 and the home fragment held in
                // AppState.
                CollectionOverlays.getInstance().showCollection(collection);
                Intent intent = new Intent(hostActivity, Activity_Main.class);
                hostActivity.startActivity(intent);
                FragmentSwitcher.selectTab(AppState.bottomNavigation, 0);
                FragmentSwitcher.showFragment(AppState.fragmentManager, AppState.homeFragmentTag);
                dismiss();
                break;
            case R.id.ll_detail:
                intent = new Intent(getContext(), Activity_CollectionDetail.class);
                intent.putExtra("data", collection);
                // The detail page starts for a result with request code 100 from the host
                // Activity. Its reply therefore goes to that Activity's onActivityResult, not to
                // this dialog.
                hostActivity.startActivityForResult(intent, 100);
                dismiss();
                break;
            case R.id.ll_share:
                dismiss();
                // Uses share type 2, with the collection id converted to text and the collection
                // title.
                ShareHelper.shareByType(hostActivity, 2, collection.getId() + "", collection.getTitle());
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_delete:
                DeleteCommonDialog deleteDialog = new DeleteCommonDialog(hostActivity, "您确定删除当前收藏点吗？删除后不可找回！");
                deleteDialog.show();
                // Confirming calls the listener with the current collection and then closes this
                // dialog. With no listener set, the dialog still closes but nothing is removed.
                deleteDialog.setConfirmListener(new DeleteCommonDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (listener != null) listener.onRemove(collection);
                        dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Receives the collection whose deletion the user confirmed.
     */
    public interface OnCollectionRemovedListener {

        void onRemove(Collection currentCollection);
    }
}
