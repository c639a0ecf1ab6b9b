/*
 * Shows a paged list of entries fetched through HandOrderPresenter for the current user id, 50 per
 * page. initView requests page 1. Pull-to-refresh clears the list and restarts at page 1, while
 * load-more advances pageNum and asks for the next page. onGetAllHandVipListSuccess appends each
 * result to allList, creates the adapter on the first data and only notifies it afterwards. It
 * then ends both the refresh and load-more indicators.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fentevel.app.R;
import com.fentevel.app.adapter.VipApplyAdapter;
import com.fentevel.app.bean.HandOrderResp;
import com.fentevel.app.handorder.HandOrderPresenter;
import com.fentevel.app.handorder.HandOrderView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class Activity_HandVipManage extends BaseActivity<HandOrderPresenter> implements HandOrderView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    ListView listView;
    private VipApplyAdapter adapter_handVipApply;
    /**
     * The adapter is built on this same list instance, so the list is only cleared or appended in
     * place and never reassigned. Otherwise the adapter would stop seeing updates.
     */
    private List<HandOrderResp.DataBean> allList = new ArrayList<>();
    private int pageSize = 50;
    private int pageNum = 1;

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The list is cleared and the adapter notified before the request, so the screen
                // shows an empty list while page 1 reloads.
                allList.clear();
                if (adapter_handVipApply != null) {
                    adapter_handVipApply.notifyDataSetChanged();
                }
                pageNum = 1;
                presenter.getAllHandVipList(UserHelper.getUserId(getApplicationContext()), pageSize, pageNum);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum advances before the request. If the response reports failure, the
                // callback steps it back, so the next load-more asks for the same page again: 2
                // becomes 3 and returns to 2.
                pageNum++;
                presenter.getAllHandVipList(UserHelper.getUserId(getApplicationContext()), pageSize, pageNum);
            }
        });
    }

    @Override
    protected void initView() {
        int user_Id = UserHelper.getUserId(this);
        presenter.getAllHandVipList(user_Id, pageSize, pageNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_vip_manage;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected HandOrderPresenter createPresenter() {
        return new HandOrderPresenter(this);
    }

    @Override
    public void onGetAllHandVipListSuccess(HandOrderResp resp) {
        // A successful response with an empty data list appends nothing but keeps the advanced
        // pageNum.
        if (resp.isStatus() && resp.getData() != null) {
            List<HandOrderResp.DataBean> orders = resp.getData();
            allList.addAll(orders);
            if (adapter_handVipApply == null) {
                adapter_handVipApply = new VipApplyAdapter(this, allList);
                listView.setAdapter(adapter_handVipApply);
            } else {
                adapter_handVipApply.notifyDataSetChanged();
            }
        } else if (pageNum > 1) {
            pageNum--;
        }
        // One callback serves initial load, refresh and load-more, so both indicators are finished
        // whichever one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
