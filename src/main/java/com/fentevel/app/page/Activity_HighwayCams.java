/*
 * List screen that loads camera entries through the presenter and shows them in a vertical list
 * with pull-to-refresh. The presenter answers with onGetHighwayCamsSuccess or showError; each one
 * stops the spinner and the refresh, and shows or hides the empty text. Tapping a card opens the
 * WebView page with the card's URL and name, unless the card is disabled or has no URL.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_HighwayCams;
import com.fentevel.app.bean.HighwayCamsResp;
import com.fentevel.app.presenter.highwaycams.HighwayCamsPresenter;
import com.fentevel.app.presenter.highwaycams.HighwayCamsView;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.page_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 高速公路云实时监控 - 列表页
 */
public class Activity_HighwayCams extends BaseActivity<HighwayCamsPresenter> implements HighwayCamsView {

    @BindView(R.id.iv_back)
    View ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_cams)
    RecyclerView rvCams;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * This list instance is given to the adapter once. A successful load refills the same instance
     * and notifies the adapter instead of replacing the list.
     */
    private final List<HighwayCamsResp.DataBean.ListBean> dataList = new ArrayList<>();
    private Adapter_HighwayCams adapter;

    /**
     * Set by the first successful load and read by showError.
     */
    private boolean firstLoaded = false;

    @Override
    protected HighwayCamsPresenter createPresenter() {
        return new HighwayCamsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_highway_cams;
    }

    @Override
    protected void addListener() {
        ivBack.setOnClickListener(v -> finish());

        // Only refresh is enabled; each pull requests the whole list again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getHighwayCams();
            }
        });
    }

    @Override
    protected void initView() {
        SpannableString spannableString = new SpannableString("高速公路云实时监控");
        // The title has nine characters: the first four get one color, and characters 4 to 8 get
        // the accent color.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.highway_cams_title)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.highway_cams_title_accent)), 4, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);

        setupRecyclerView();

        // The spinner stays visible until the presenter answers with either callback.
        pbLoading.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        presenter.getHighwayCams();
    }

    private void setupRecyclerView() {
        rvCams.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_HighwayCams(this, dataList, item -> onCardClick(item));
        rvCams.setAdapter(adapter);
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.highway_cams_bg)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void onGetHighwayCamsSuccess(List<HighwayCamsResp.DataBean.ListBean> data) {
        firstLoaded = true;
        pbLoading.setVisibility(View.GONE);
        refreshLayout.finishRefresh();

        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        adapter.notifyDataSetChanged();

        // An empty or null result shows the fixed no-data text.
        if (dataList.isEmpty()) {
            tvEmpty.setText("暂无监控数据");
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        pbLoading.setVisibility(View.GONE);
        // The argument false ends the refresh as failed.
        refreshLayout.finishRefresh(false);

        // Error text replaces the list area only when no rows are shown. A failed refresh after a
        // good load keeps the old rows and only shows the toast.
        if (!firstLoaded || dataList.isEmpty()) {
            tvEmpty.setText(TextUtils.isEmpty(msg) ? "加载失败，请下拉重试" : msg);
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // The toast appears on every error, with a generic text when msg is empty.
        ToastUtil.showToastTextShort(context, TextUtils.isEmpty(msg) ? "加载失败" : msg);
    }

    private void onCardClick(HighwayCamsResp.DataBean.ListBean item) {
        // The disabled check comes first, so a disabled card never opens, even if it has a URL.
        if (item.isDisabled()) {
            ToastUtil.showToastTextShort(context, "该监控暂不可用");
            return;
        }
        String targetUrl = item.getTargetUrl();
        if (TextUtils.isEmpty(targetUrl)) {
            ToastUtil.showToastTextShort(context, "未配置链接");
            return;
        }
        // A card without a name opens with the fixed page title.
        String title = TextUtils.isEmpty(item.getName()) ? "高速公路云实时监控" : item.getName();
        Intent intent = new Intent(context, Activity_HighwayCamWebView.class);
        intent.putExtra(Activity_HighwayCamWebView.EXTRA_URL, targetUrl);
        intent.putExtra(Activity_HighwayCamWebView.EXTRA_TITLE, title);
        startActivity(intent);
    }
}
