/*
 * Shows a grid of street-view spots fetched through StreetRecommendPresenter and opens a web view
 * of the one tapped. initView asks the presenter for data, and the answer arrives in
 * onGetStreetRecommendSuccess, which fills streetRecommendList and sets the adapter and click
 * listener. At tap time the listener reads that shared list and checks, in order, the
 * AppState.streetViewOpen switch, the position, a login token and VIP status before it launches
 * Activity_StreetViewWebView.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.StreetRecommendAdapter;
import com.fentevel.app.bean.StreetRecommendResp;
import com.fentevel.app.streetrecommend.StreetRecommendPresenter;
import com.fentevel.app.streetrecommend.StreetRecommendView;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.net.Net_Retrofit;

import java.util.List;

/**
 * @ClassName Activity_StreetRecommend
 * @Description 街景推荐
 */
public class Activity_StreetRecommend extends BaseActivity<StreetRecommendPresenter> implements StreetRecommendView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.grid_view)
    GridView gridView;

    private StreetRecommendAdapter adapter_streetRecommend;
    /**
     * Holds the list from the latest successful response. The same list object goes to the
     * adapter, so needVip changes made here show in the grid.
     */
    private List<StreetRecommendResp.DataBean.ListBean> streetRecommendList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_street_recommend;
    }

    @Override
    protected void initView() {
        initData();
        initContentView();

    }

    private void initData() {
        // The presenter must already be set by createPresenter when this runs. The result comes
        // back later in onGetStreetRecommendSuccess, not here.
        presenter.getStreetRecommend();

    }


    private void initContentView() {

    }

    @Override
    protected StreetRecommendPresenter createPresenter() {
        return new StreetRecommendPresenter(this);
    }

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
    }

    @Override
    public void onGetStreetRecommendSuccess(StreetRecommendResp resp) {
        loadStreetRecommendData(resp);
    }

    private void loadStreetRecommendData(StreetRecommendResp resp) {
        // A false status or missing data returns before any adapter or click listener is set.
        if (!resp.isStatus() || resp.getData() == null)
            return;
        streetRecommendList = resp.getData().getList();
        // 免费的设置为不需要vip
        if (streetRecommendList != null && streetRecommendList.size() >= 3) {
            // Runs only for lists of three or more entries, so a list of two keeps the needVip
            // flags it was received with.
            for (int i = 0; i < 3; i++) {
                streetRecommendList.get(i).setNeedVip(false);
            }
        }
        // A null or empty list sets no adapter and no click listener.
        if (streetRecommendList != null && streetRecommendList.size() != 0) {
            adapter_streetRecommend = new StreetRecommendAdapter(this, streetRecommendList);
            gridView.setAdapter(adapter_streetRecommend);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // This is checked first, so while the switch is off no login or VIP prompt
                    // appears and only the upgrade toast shows.
                    if (!AppState.streetViewOpen){
                        ToastUtil.showToastTextLong(Activity_StreetRecommend.this,"升级中，请稍后再试试!");
                        return;
                    }

                    // The list is read at tap time, so a position past its current end is ignored.
                    if (streetRecommendList.size() == 0 || streetRecommendList.size() <= position)
                        return;

                    StreetRecommendResp.DataBean.ListBean bean = streetRecommendList.get(position);

                    if (!UserHelper.hasToken(Activity_StreetRecommend.this)) {
                        startActivity(new Intent(Activity_StreetRecommend.this, Activity_UserLogin.class));
                        return;
                    }

                    // A user without VIP who taps an item that needs VIP is sent to the same login
                    // screen as a user with no token.
                    if (bean.isNeedVip() && !UserHelper.isVip(Activity_StreetRecommend.this)) {
                        startActivity(new Intent(Activity_StreetRecommend.this, Activity_UserLogin.class));
                        return;
                    }


                    Intent intent = new Intent(context, Activity_StreetViewWebView.class);
                    // Longitude and then latitude are appended after "?", joined by "&". For lng
                    // 116.4 and lat 39.9 the query is ?116.4&39.9, and the whole address then
                    // passes through Net_Retrofit.localUrl with "page".
                    intent.putExtra("url", Net_Retrofit.localUrl("page", "http://www.map-service.example/streetand3d/streetview/public/index.html?" + bean.getLng() + "&" + bean.getLat()));
                    intent.putExtra("title", "街景");
                    context.startActivity(intent);


                }
            });
        }

    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }
}
