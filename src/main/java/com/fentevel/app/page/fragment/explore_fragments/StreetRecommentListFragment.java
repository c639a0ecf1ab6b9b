/*
 * Fetches a street-view recommendation list through StreetRecommendPresenter and shows it in a
 * grid, where tapping an entry opens a street-view web page. initData asks the presenter for data,
 * and the presenter reports back through onGetStreetRecommendSuccess. That method hands the
 * response to loadStreetRecommendData, which builds the adapter and the click listener. The list
 * in streetRecommendList is shared by the adapter and the click handler. The handler checks a
 * global feature flag, login state and VIP status before launching Activity_StreetViewWebView.
 */
package com.fentevel.app.page.fragment.explore_fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.fentevel.app.R;
import com.fentevel.app.adapter.StreetRecommendAdapter;
import com.fentevel.app.bean.StreetRecommendResp;
import com.fentevel.app.streetrecommend.StreetRecommendPresenter;
import com.fentevel.app.streetrecommend.StreetRecommendView;
import com.fentevel.app.util.UserHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page.Activity_StreetViewWebView;
import com.fentevel.app.page.Activity_UserLogin;
import com.fentevel.app.page.Activity_VipRecharge;
import com.fentevel.app.page_base.BaseFragment;
import com.fentevel.app.net.Net_Retrofit;

import java.util.List;

public class StreetRecommentListFragment extends BaseFragment<StreetRecommendPresenter> implements StreetRecommendView {
    /**
     * A single instance is created when the class loads, and getInstance returns that same object
     * on every call, so all callers share one fragment and its fields.
     */
    public static StreetRecommentListFragment streetRecommentFragment = new StreetRecommentListFragment();
    public static StreetRecommentListFragment getInstance() {
        return streetRecommentFragment;
    }

    @BindView(R.id.grid_view)
    GridView gridView;
    private StreetRecommendAdapter adapter_streetRecommend;
    /**
     * Set only when a successful response arrives; the click listener reads it later to find the
     * tapped entry, so it must be the same list the adapter was given.
     */
    private List<StreetRecommendResp.DataBean.ListBean> streetRecommendList;

    @Override
    protected void initView(View view) {
    }

    /**
     * Does nothing unless the response reports success with data, so the grid keeps whatever
     * adapter it had. With five entries, the first three become free and the last two keep the
     * server's needVip value. With two entries, every flag stays as sent, because the loop runs
     * only when at least three exist.
     */
    private void loadStreetRecommendData(StreetRecommendResp streetRecommendResp) {
        if (streetRecommendResp.isStatus() && streetRecommendResp.getData() != null) {
            streetRecommendList = streetRecommendResp.getData().getList();
            // 前三项免费开放
            if (streetRecommendList != null && streetRecommendList.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    streetRecommendList.get(i).setNeedVip(false);
                }
            }
            if (streetRecommendList == null || streetRecommendList.size() == 0) {
                return;
            }
            adapter_streetRecommend = new StreetRecommendAdapter(getContext(), streetRecommendList);
            gridView.setAdapter(adapter_streetRecommend);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    final Context context = getContext();
                    // While AppState.streetViewOpen is false, every click only shows a toast.
                    if (!AppState.streetViewOpen) {
                        ToastUtil.showToastTextLong(context, "升级中，请稍后再试试!");
                        return;
                    }
                    // Ignores a position outside the list, for example position 4 on a four-entry
                    // list.
                    if (streetRecommendList.size() == 0 || streetRecommendList.size()<= position ) {
                        return;
                    }
                    final StreetRecommendResp.DataBean.ListBean listBean = streetRecommendList.get(position);
                    // 如果用户没有登录，提示去登录
                    if (!UserHelper.hasToken(getContext())) {
                        startActivity(new Intent(getContext(), Activity_UserLogin.class));
                        return;
                    }
                    // 如果无需vip或用户是vip，直接给予权限
                    if (!listBean.isNeedVip() || UserHelper.isVip(getContext())) {
                        // 参数有效，继续执行业务逻辑
                    }
                    // 如果需要vip权限且当前用户非vip 则跳转vip充值界面
                    else {
                        startActivity(new Intent(getContext(), Activity_VipRecharge.class));
                        return;
                    }
                    // 在新的Activity里加载网页
                    final Intent intent = new Intent(context, Activity_StreetViewWebView.class);
                    // Longitude and then latitude are appended after the question mark, joined by
                    // an ampersand, and the result goes through Net_Retrofit.localUrl before it is
                    // stored as the url extra.
                    intent.putExtra("url", Net_Retrofit.localUrl("page", "http://www.mapsite.example/streetand3d/streetview/public/index.html?"
                            + listBean.getLng() + "&" + listBean.getLat()));
                    intent.putExtra("title", "街景");
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void initData() {
        presenter.getStreetRecommend();
    }

    @Override
    public void onGetStreetRecommendSuccess(StreetRecommendResp streetRecommendResp) {
        loadStreetRecommendData(streetRecommendResp);
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    protected StreetRecommendPresenter createPresenter() {
        return new StreetRecommendPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_street_recommend;
    }
}
