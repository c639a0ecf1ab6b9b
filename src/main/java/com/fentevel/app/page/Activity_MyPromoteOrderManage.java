/*
 * Shows the orders placed with one discount code, loading them page by page into a list. initView
 * reads the discount bean from the intent extra "data" and requests page 1 through the presenter.
 * Pull-to-refresh clears allList and requests page 1 again, while load-more raises pageNum and
 * requests the next page. Every result comes back through onGetMyPromoteOrderListSuccess, which
 * appends to allList and switches between the list and the empty view. It creates the adapter on
 * the first result and only notifies it after that, then ends whichever refresh or load-more
 * animation is running.
 */
package com.fentevel.app.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.fentevel.app.adapter.PromoteOrderAdapter;
import com.fentevel.app.bean.MyPromoteOrderResp;
import com.fentevel.app.bean.OrderDiscountInfoResp;
import com.fentevel.app.mvp.promoteorder.PromoteOrderPresenter;
import com.fentevel.app.mvp.promoteorder.PromoteOrderView;
import com.fentevel.app.page_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_MyPromoteOrderManage extends BaseActivity<PromoteOrderPresenter> implements PromoteOrderView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.no_content)
    LinearLayout llNoContent;

    /////////////////////////////////////////////////////////////////////////////
    // 逻辑
    /////////////////////////////////////////////////////////////////////////////
    private PromoteOrderAdapter adapter_myPromoteOrder; // 适配器
    /**
     * Set once in initView. While it is null or empty, refresh and load-more both do nothing, so
     * no request is ever sent.
     */
    private String discoundCode; //优惠码
    /**
     * Passed with every request, so each page asks for up to 20 orders.
     */
    private int pageSize = 20;
    /**
     * Starts at 1. Refresh resets it to 1 and load-more adds one before each request, so the third
     * load-more asks for page 4.
     */
    private int pageNum = 1;
    /**
     * Rows are appended in the order the pages arrive. After two full pages of 20 it holds 40
     * rows. It is the list handed to the adapter, and afterwards the adapter is only notified when
     * this list changes.
     */
    private List<MyPromoteOrderResp.DataBean.OrderBean> allList = new ArrayList<>();
    /**
     * Taken from the intent extra "data". Only its code is used here.
     */
    private OrderDiscountInfoResp.DataBean.DiscountBean discountData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_promote_order_manage;
    }

    @Override
    protected PromoteOrderPresenter createPresenter() {
        return new PromoteOrderPresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a code there is nothing to query, so the gesture is ignored.
                if (!TextUtils.isEmpty(discoundCode)) {
                    // Cleared before page 1 is asked for again. Otherwise the reloaded rows would
                    // be appended after the old ones and show up twice.
                    allList.clear();
                    if (adapter_myPromoteOrder != null) {
                        // Tells the list right away that its rows are gone, so old rows are not
                        // drawn while the reload is in flight.
                        adapter_myPromoteOrder.notifyDataSetChanged();
                    }
                    pageNum = 1;
                    presenter.loadPromoteOrders(discoundCode, pageSize, pageNum); // 获取订单列表
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(discoundCode)) {
                    // Incremented before the request, so the presenter receives the page that
                    // follows the last one loaded.
                    pageNum++;
                    presenter.loadPromoteOrders(discoundCode, pageSize, pageNum); // 获取订单列表
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Null when the extra is missing or not of this type. In that case no code is set and
        // nothing is loaded.
        discountData = (OrderDiscountInfoResp.DataBean.DiscountBean) getIntent().getSerializableExtra("data");
        if (discountData != null){
            discoundCode = discountData.getCode();
            // An empty code stops here, before any request is made.
            if (TextUtils.isEmpty(discoundCode))
                return;
            presenter.loadPromoteOrders(discoundCode, pageSize, pageNum); // 获取订单列表
        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onGetMyPromoteOrderListSuccess(MyPromoteOrderResp resp) {
        // Only a response whose status is true adds rows. Each successful page is appended, never
        // replaced.
        if (resp != null && resp.isStatus()) {
            List<MyPromoteOrderResp.DataBean.OrderBean> orderList = resp.getData().getOrder();
            allList.addAll(orderList);
            // Checks the whole accumulated list, not just this page. An empty later page therefore
            // keeps the list visible.
            if (allList.size() == 0) {
                llNoContent.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                llNoContent.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // On the first success the adapter is built over allList and attached. On later
            // results it is only notified.
            if (adapter_myPromoteOrder == null) {
                adapter_myPromoteOrder = new PromoteOrderAdapter(this, allList);
                listView.setAdapter(adapter_myPromoteOrder);
            } else {
                adapter_myPromoteOrder.notifyDataSetChanged();
            }
        }else if (allList.isEmpty()){
            llNoContent.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // Both calls run for every response, so whichever gesture started the request has its
        // animation stopped.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
