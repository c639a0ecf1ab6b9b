/*
 * Shows fishing spots for a city in a list. On start it asks FishPointPresenter for the spots of
 * the place stored in AppState, and the title bar's right button opens a CityPicker whose pick
 * triggers a fresh fetch. The presenter answers through onGetFishPointsSuccess, which installs a
 * FishPointAdapter and shows the empty-state layout when there is nothing to list. Tapping a row
 * opens Activity_FishDetail with that spot passed as the "data" extra.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.FishPointAdapter;
import com.fentevel.app.bean.FishPointResp;
import com.fentevel.app.fishpoint.FishPointPresenter;
import com.fentevel.app.fishpoint.FishPointView;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page_base.BaseActivity;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class Activity_Fish extends BaseActivity<FishPointPresenter> implements FishPointView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.no_content)
    LinearLayout llNoContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fish;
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
                selectCity();
            }
        });
    }

    /**
     * Builds a fixed list of five hot cities for the picker; the picker is rebuilt on every tap of
     * the right button.
     */
    private void selectCity() {
        final List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        // The located entry's name is AppState.provinceName with 市 removed, and its province is
        // AppState.defaultCountry with 省 removed; either falls back to 北京 when empty. cityCode is
        // turned into a string by concatenating it with an empty string.
        CityPicker.from(Activity_Fish.this)
                .enableAnimation(true)
                .setLocatedCity(new LocatedCity(TextUtils.isEmpty(AppState.provinceName) ? "北京" : AppState.provinceName.replace("市", ""), TextUtils.isEmpty(AppState.defaultCountry) ? "北京" : AppState.defaultCountry.replace("省", ""), AppState.cityCode + ""))
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        String cityName = city.getName();
                        // An empty name from the picker starts no request, so the list already on
                        // screen stays as it is.
                        if (!TextUtils.isEmpty(cityName)) {
                            presenter.fetchFishPoints(cityName);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLocate() {

                    }
                })
                .show();

    }

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(AppState.provinceName)) {
            // Strips 市, 省 and 县 so the presenter gets a bare place name; for example 杭州市 becomes
            // 杭州. Without a stored province nothing is fetched, and the list stays empty until a
            // city is picked.
            String name = AppState.provinceName.replace("市", "").replace("省", "").replace("县", "");
            presenter.fetchFishPoints(name);
        }
    }

    @Override
    public void onGetFishPointsSuccess(FishPointResp resp) {
        // Both the status flag and a non-null data object are required. Otherwise only the
        // empty-state layout is shown, and any earlier adapter stays in place.
        if (resp.isStatus() && resp.getData() != null) {
            llNoContent.setVisibility(View.GONE);
            // Final so the item listener below reads the same list the adapter shows, keeping
            // click positions aligned with rows.
            final List<FishPointResp.DataBean.ListsBean> lists = resp.getData().getLists();
            listView.setAdapter(new FishPointAdapter(this, lists));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FishPointResp.DataBean.ListsBean fishPoint = lists.get(position);
                    Intent intent = new Intent(Activity_Fish.this, Activity_FishDetail.class);
                    // The spot travels as a Serializable extra under "data", the key
                    // Activity_FishDetail reads back in its initView.
                    intent.putExtra("data", fishPoint);
                    startActivity(intent);
                }
            });
            // A successful but empty list still gets an adapter, then makes the empty-state layout
            // visible again.
            if (lists.size() == 0) {
                llNoContent.setVisibility(View.VISIBLE);
            }
        } else {
            llNoContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setImmersionBarColor() {
        // Pads the title bar for the status bar and switches the status-bar icons to dark.
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected FishPointPresenter createPresenter() {
        return new FishPointPresenter(this);
    }
}
