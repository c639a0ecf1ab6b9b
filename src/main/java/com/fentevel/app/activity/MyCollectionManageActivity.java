/*
 * Shows the signed-in user's collection list fetched by MyCollectionPresenter, with a loading view
 * during requests and an empty-state layout when nothing comes back. getListSuccess copies each
 * response into one shared list that the adapter keeps, so later reloads only refresh it. Tapping
 * a row opens a single reused CollectDialog. After a delete reports success, the list is fetched
 * again and a refresh broadcast is sent. Leaving by either the title bar or the back key returns a
 * refresh result to the caller.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_MyCollection;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.component.dialog.CollectDialog;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.my_collection.MyCollectionPresenter;
import com.fentevel.app.mvp.my_collection.MyCollectionView;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;

import java.util.ArrayList;

public class MyCollectionManageActivity extends BaseActivity<MyCollectionPresenter> implements MyCollectionView {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.no_content)
    LinearLayout noContent;
    private Adapter_MyCollection myCollectionAdapter;
    /**
     * The adapter is built on this instance, so the list must be cleared and refilled in place,
     * never replaced.
     */
    private ArrayList<ListOfCollection.DataBean.ListsBean> list = new ArrayList<>();
    /**
     * Created on the first row tap and updated with setNewDate afterwards.
     */
    private CollectDialog collectDialog;

    @Override
    protected MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Same result as onBackPressed, so the caller gets the refresh flag whichever way
                // the user leaves.
                Intent intent = new Intent();
                intent.putExtra("isRefreshCollect", true);
                setResult(Global.Result_Code_Refresh_Collection_Activity, intent);
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // The loader stays visible until getListSuccess or showError hides it.
        loadView.setVisibility(View.VISIBLE);
        presenter.getCollectionList2(UserUtils.getUserId(this));
    }

    @Override
    public void deleteCollectionSuccess(SimpleResponseResult simpleResponseResult) {

        ToastUtils.showShort(this, simpleResponseResult.getDes());
        // On success the list is fetched again and other screens are told to refresh through
        // SendBroadcastHelper.
        if (null != simpleResponseResult && simpleResponseResult.getStatus()) {
            loadView.setVisibility(View.VISIBLE);
            presenter.getCollectionList2(UserUtils.getUserId(this));
            SendBroadcastHelper.sendOnlineRefreshCollectionBroadcast(this);
        }
    }

    @Override
    public void getListSuccess(ListOfCollection listOfCollection) {
        // A false status or missing data leaves the list and its views unchanged.
        if (listOfCollection.isStatus()) {
            if (listOfCollection.getData() != null) {
                ListOfCollection.DataBean dataBean = listOfCollection.getData();
                // Cleared before refilling so a reload replaces the rows rather than appending; an
                // empty or missing list leaves it empty and shows the no-content layout.
                list.clear();
                if (listOfCollection != null && dataBean.getLists() != null && dataBean.getLists().size() != 0) {
                    for (int i = 0; i < dataBean.getLists().size(); i++) {
                        list.add(dataBean.getLists().get(i));
                    }
                }
                loadView.setVisibility(View.INVISIBLE);
                if (list.size() != 0) {
                    noContent.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    // The adapter is created once with the presenter and the shared list; later
                    // loads only notify it.
                    if (myCollectionAdapter == null) {
                        myCollectionAdapter = new Adapter_MyCollection(this, list, presenter);
                        listview.setAdapter(myCollectionAdapter);
                    } else {
                        myCollectionAdapter.notifyDataSetChanged();
                    }
                    // Set again on every non-empty load; the listener reads the shared list, so a
                    // position maps to the current rows.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ListOfCollection.DataBean.ListsBean listsBean = list.get(position);
                            if (collectDialog == null) {
                                collectDialog = new CollectDialog(MyCollectionManageActivity.this, listsBean);
                            } else {
                                collectDialog.setNewDate(listsBean);
                            }
                            collectDialog.show();
                        }
                    });
                } else {
                    noContent.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);

                }
            }
        }


    }

    @Override
    public void showError(String err) {
        super.showError(err);
        loadView.setVisibility(View.INVISIBLE);
    }


    /**
     * Replaces the default back handling, so the refresh result is always set before finishing.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isRefreshCollect", true);
        setResult(Global.Result_Code_Refresh_Collection_Activity, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100; the list is reloaded without showing the loader.
        if (requestCode == 100 && resultCode == 100) {
            presenter.getCollectionList2(UserUtils.getUserId(this));
        }
    }
}
