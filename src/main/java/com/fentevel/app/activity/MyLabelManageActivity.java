/*
 * Manages the user's labels: it loads them through MyLabelPresenter, shows them in a ListView and
 * opens a LableDialog for a tapped label. initView, a successful delete, and a returning activity
 * with request and result code 100 all trigger the same getLabelList call. Every reply comes back
 * through getListSuccess or showError. The dialog and adapter both receive the presenter, so
 * actions started from them can end in these callbacks. After a successful delete, a broadcast
 * asks the online map to reload its labels.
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
import com.fentevel.app.adapter.Adapter_MyLabel;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.ListOfLabel;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.UserLabelPostBen;
import com.fentevel.app.component.dialog.LableDialog;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.mvp.my_label.MyLabelPresenter;
import com.fentevel.app.mvp.my_label.MyLabelView;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的标签管理
 */
public class MyLabelManageActivity extends BaseActivity<MyLabelPresenter> implements MyLabelView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.no_content)
    LinearLayout noContent;
    private Adapter_MyLabel adapter_myLabel;
    /**
     * One instance for the life of the screen: each reply clears and refills it instead of
     * replacing it, and item clicks index into it.
     */
    private ArrayList<UserLabelPostBen> list = new ArrayList<>();
    /**
     * Created on the first tap and reused afterwards; later taps only swap in the tapped label
     * with setNewDate before showing it.
     */
    private LableDialog lableDialog;

    @Override
    protected MyLabelPresenter createPresenter() {
        return new MyLabelPresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View leftView) {
                finish();
            }

            @Override
            public void onTitleClick(View titleView) {

            }

            @Override
            public void onRightClick(View rightView) {

            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while the list is empty, so get(position) is never called on an
                // empty list.
                if (list.size()==0){
                    return;
                }
                UserLabelPostBen userLabelPostBen = list.get(position);
                if (lableDialog == null) {
                    lableDialog = new LableDialog(MyLabelManageActivity.this, userLabelPostBen, presenter);
                }else {
                    lableDialog.setNewDate(userLabelPostBen);
                }
                lableDialog.show();

            }
        });

    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        presenter.getLabelList(UserUtils.getUserId(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_label_manage;
    }

    @Override
    public void deleteCollectionSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(this, simpleResponseResult.getDes());
        if (simpleResponseResult!=null&&simpleResponseResult.getStatus()) {
            // The loading view is shown again before the reload, and getListSuccess or showError
            // hides it when the answer arrives.
            loadView.setVisibility(View.VISIBLE);
            presenter.getLabelList(UserUtils.getUserId(this));
            //发送广播，刷新在线地图的标签
            SendBroadcastHelper.sendOnlineMapRefreshLableBroadcast(this);
        }
    }

    @Override
    public void getListSuccess(ListOfLabel listOfLabel) {
        // Clearing first means a false status or missing data leaves the list empty and shows the
        // placeholder rather than stale labels.
        list.clear();
        if (listOfLabel.isStatus() && listOfLabel.getData() != null&&listOfLabel.getData().getLists() != null)  {
            List<UserLabelPostBen> lists = listOfLabel.getData().getLists();
            for (int i=0;i<lists.size();i++){
                list.add(lists.get(i));
            }
        }

        loadView.setVisibility(View.INVISIBLE);
        if (list.size() != 0) {
            noContent.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            // The adapter is set only once; later loads rely on notifyDataSetChanged to redraw
            // from the refilled list.
            if (adapter_myLabel == null) {
                adapter_myLabel = new Adapter_MyLabel(this, list,presenter);
                listview.setAdapter(adapter_myLabel);
            } else {
                adapter_myLabel.notifyDataSetChanged();
            }
        } else {
            noContent.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        loadView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair reloads; any other result is ignored.
        if (requestCode==100&&resultCode==100){
            presenter.getLabelList(UserUtils.getUserId(this));
        }
    }
}
