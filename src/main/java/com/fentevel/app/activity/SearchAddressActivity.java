/*
 * Drives the place-search screen, which takes typed text and returns the picked place to the
 * calling activity as a result. Each edit of the input box goes one of three ways: text starting
 * with a digit and holding a comma becomes a coordinate entry, mode 0 in Global.searchLimits asks
 * the SuggestionSearch instance, and mode 1 asks the presenter. Every path fills the one
 * searchResultList that the list adapter reads. A tap on a result or on a history tag marks the
 * map and finishes with the place. Tapped results are also saved to history as JSON.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_SearchAddresssSimple;
import com.fentevel.app.adapter.Adapter_Search_Discovery;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.DiscoveryCommendResponse;
import com.fentevel.app.bean.SearchCitySimple;
import com.fentevel.app.bean.SearchResult;
import com.fentevel.app.engine.CoordinateChangeEngine;
import com.fentevel.app.engine.MarkOverlayUtils;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.search_address.SearchAddressPresenter;
import com.fentevel.app.mvp.search_address.SearchAddressView;
import com.fentevel.app.util.AppUtils;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * 地点搜索
 * 增加搜索历史
 */
public class SearchAddressActivity extends BaseActivity<SearchAddressPresenter> implements SearchAddressView {

    @BindView(R.id.rl_header)
    RelativeLayout rlHead;
    /**
     * Raw list handed to Tools.listFresh together with each new set of suggestions; only that call
     * reads or writes it here.
     */
    private ArrayList addressList = new ArrayList();
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tflSearchHistory;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_abroad)
    TextView tvAbroad;
    @BindView(R.id.grid_view)
    GridView gridView;
    private TagAdapter<String> searchHistoryAdapter;
    private List<String> searchHistory;
    //搜索记录
    private ArrayList<SearchCitySimple> searchResultList = new ArrayList<>();
    private Adapter_SearchAddresssSimple searchAddressResultAdapter;
    private Gson gson = new Gson();
    private SuggestionSearch mSuggestionSearch;
    /**
     * One reused entry for typed coordinates, so each keystroke updates the same object rather
     * than piling up new rows.
     */
    private SearchCitySimple latlonSearchCitySimple = new SearchCitySimple();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_address;
    }

    @Override
    protected SearchAddressPresenter createPresenter() {
        return new SearchAddressPresenter(this);
    }

    @Override
    protected void addListener() {
        // The suggestion client lives as long as the activity and is released in onDestroy.
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener addressListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // The raw suggestions pass through Tools.listFresh with addressList before they
                // reach the result list builder.
                List<SuggestionResult.SuggestionInfo> suggestionInfoList = Tools.listFresh(addressList, suggestionResult.getAllSuggestions());
                createSearchAddressResultView(suggestionInfoList);
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(addressListener);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入经纬度搜索
                String trim = s.toString().trim();
                // Coordinate input is recognised only when the first character is a digit and an
                // ASCII or full-width comma is present. For example, "121.49,31.24" qualifies, but
                // "-12,3" does not and falls through to a name search.
                if (trim.length() != 0 && Character.isDigit(trim.charAt(0)) && (trim.contains(",") || trim.contains("，"))) {
                    // The ASCII comma is tried first, so text holding both kinds is split on ",".
                    if (trim.contains(",")) {
                        addLatLonSearch2List(trim, ",");
                    } else if (trim.contains("，")) {
                        addLatLonSearch2List(trim, "，");
                    }
                } else {
                    // An empty box skips both searches and clears the results, which also happens
                    // when chooseSearchType resets the text.
                    if (!TextUtils.isEmpty(trim) && Global.searchLimits == 0) {
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(Global.searchInChina).keyword(s.toString().trim()));
                    } else if (!TextUtils.isEmpty(trim) && Global.searchLimits == 1) {
                        presenter.searchAbroadAddress(trim);
                    } else if (TextUtils.isEmpty(trim)) {
                        searchResultList.clear();
                        mListView.setVisibility(View.GONE);
                        //更新搜索内容
                        if (searchAddressResultAdapter != null) {
                            searchAddressResultAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes searchResultList directly, which holds because the adapter
                // was built on that list.
                SearchCitySimple clickSearchCitySimple = searchResultList.get(position);
                String fullname = clickSearchCitySimple.getFullname();
                // The part before the first comma goes back into the box. For example, "Shanghai,
                // China" shows "Shanghai", and typed "121.49,31.24" shows "121.49". Setting the
                // text fires the watcher above again before the activity finishes.
                String[] split = fullname.split(",");//截取 "," 之前的
                etInput.setText(split[0]);
                etInput.setSelection(split[0].length());
                AppUtils.hideKeyboard(SearchAddressActivity.this);

                String s = gson.toJson(clickSearchCitySimple);
                // Only places picked from this list go into history; a history tag that is tapped
                // is not saved again.
                SPManager.getInstance(SearchAddressActivity.this).saveSearchHistory(s);

                // The stored coordinates pass through
                // CoordinateChangeEngine.autoChangeSearchGeopoint before the marker is placed on
                // the shared map view.
                GeoPoint geoPoint = CoordinateChangeEngine.autoChangeSearchGeopoint(new GeoPoint(clickSearchCitySimple.getLat(), clickSearchCitySimple.getLng()));
                MarkOverlayUtils.createSearchMarkOverlay(Global.osmMapView, new GeoPoint(geoPoint));
                jump2OnlineMap(clickSearchCitySimple);
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(rlHead)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        presenter.getCommendDiscovery();
        inflateSearchHistory();
    }

    /**
     * 获取搜索历史
     */
    private void inflateSearchHistory() {
        // The history entries are JSON strings of SearchCitySimple, written by the result click
        // handler above.
        searchHistory = SPManager.getInstance(SearchAddressActivity.this).getSearchHistory();
        if (searchHistory != null && searchHistory.size() != 0) {
            // The tag adapter shares the searchHistory list, so the clear-history handler can
            // empty that list and notify the adapter.
            searchHistoryAdapter = new TagAdapter<String>(searchHistory) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) LayoutInflater.from(SearchAddressActivity.this).inflate(R.layout.flowlayout_search_text, null);
                    try {
                        String searchCityInfo = searchHistory.get(position);
                        SearchCitySimple searchCitySimple = gson.fromJson(searchCityInfo, SearchCitySimple.class);
                        tv.setText(searchCitySimple.getFullname());
                    } catch (Exception e) {
                        SPManager.getInstance(SearchAddressActivity.this).saveSearchHistory("");
                        tv.setVisibility(View.GONE);
                    }
                    return tv;
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                }

                @Override
                public void onSelected(int position, View view) {
                }
            };
            tflSearchHistory.setAdapter(searchHistoryAdapter);

            //点击搜索历史中的项目
            tflSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String stringSearch = searchHistory.get(position);
                    SearchCitySimple search = gson.fromJson(stringSearch, SearchCitySimple.class);//从搜索历史取
                    GeoPoint geoPoint = CoordinateChangeEngine.autoChangeSearchGeopoint(new GeoPoint(search.getLat(), search.getLng()));
                    MarkOverlayUtils.createSearchMarkOverlay(Global.osmMapView, geoPoint);
                    jump2OnlineMap(search);
                    // Returning false leaves the tap unconsumed; the activity finishes anyway.
                    return false;
                }
            });

        }
    }

    @OnClick({R.id.rl_back, R.id.ll_clear_history, R.id.ll_discovery_more, R.id.tv_home, R.id.tv_abroad, R.id.rl_latlon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                chooseSearchType(0);
                break;
            case R.id.tv_abroad:
                chooseSearchType(1);
                break;

            case R.id.ll_clear_history: //清除历史
                SPManager.getInstance(getApplicationContext()).clearSearchHistory();
                // The stored history and the in-memory list are cleared separately; the list is
                // shared with the tag adapter, so it is emptied in place and the adapter is
                // notified.
                if (!(searchHistory.size() == 0) && searchHistoryAdapter != null) {
                    searchHistory.clear();//注意 adapter 与历史列表双向绑定
                    searchHistoryAdapter.notifyDataChanged();
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_discovery_more:
                startActivity(new Intent(context, ExploreEarthActivity.class));
                break;
            case R.id.rl_latlon:
                startActivity(new Intent(context, SearchLatLonActivity.class));
                break;
        }
    }

    /**
     * 选择搜索类型
     */
    private void chooseSearchType(int position) {
        // The choice is written to Global.searchLimits, which the text watcher reads to pick
        // domestic suggestions (0) or the presenter's abroad search (1).
        Global.searchLimits = position;
        switch (Global.searchLimits) {
            case 0:
                etInput.setVisibility(View.VISIBLE);
                // Clearing the text makes the watcher empty and hide the results left from the
                // other mode.
                etInput.setText("");
                etInput.setHint("国内地点、经纬度(例如:121.49,31.24)");

                tvHome.setBackgroundResource(R.drawable.radiu_nocolor_blue_left_border_bg);
                tvHome.setTextColor(getResources().getColor(R.color.white));
                tvAbroad.setBackground(null);
                tvAbroad.setTextColor(getResources().getColor(R.color.primarycolor));
                break;
            case 1:
                etInput.setVisibility(View.VISIBLE);
                etInput.setText("");
                etInput.setHint("国外地点、经纬度(例如:121.49,31.24)");

                tvAbroad.setBackgroundResource(R.drawable.radiu_nocolor_blue_right_border_bg);
                tvAbroad.setTextColor(getResources().getColor(R.color.white));
                tvHome.setBackground(null);
                tvHome.setTextColor(getResources().getColor(R.color.primarycolor));
                break;
        }
    }

    /**
     * 绘制出输入框下的 搜索内容
     * 选择搜索建议后，执行搜索，跳转到地图显示
     */
    private void createSearchAddressResultView(List<SuggestionResult.SuggestionInfo> list) {
        // An empty suggestion list returns early, so the rows from the previous search stay on
        // screen.
        if (list.size() != 0) {
            mListView.setVisibility(View.VISIBLE);
            searchResultList.clear();//永远只显示某次的搜索结果内容

            for (int i = 0; i < list.size(); i++) {
                SuggestionResult.SuggestionInfo suggestionInfo = list.get(i);
                // Suggestions without a point are dropped, so fewer rows can appear than
                // suggestions came back.
                if (suggestionInfo.getPt() != null) {//只保留有坐标的结果
                    SearchCitySimple searchCitySimple = new SearchCitySimple();

                    // Points are converted with CoordinateChangeEngine.baiduChangeGJC02Location
                    // and tagged with the map's current projection, so later steps know which
                    // system the numbers are in.
                    GeoPoint geoPoint = CoordinateChangeEngine.baiduChangeGJC02Location(new GeoPoint(suggestionInfo.getPt().latitude, suggestionInfo.getPt().longitude));

                    searchCitySimple.setProjection(Global.currentMapProjection);
                    searchCitySimple.setLat(geoPoint.getLatitude());
                    searchCitySimple.setLng(geoPoint.getLongitude());
                    searchCitySimple.setFullname(list.get(i).getKey());
                    searchCitySimple.setCity(list.get(i).getCity());
                    searchCitySimple.setDistrict(list.get(i).getDistrict());
                    searchCitySimple.setDetailAddress(list.get(i).getAddress());

                    searchResultList.add(searchCitySimple);
                }
            }
            creatAdapter();
        }
    }

    /**
     * 选择地点，在线地图中地图跳转到指定经纬度
     */
    private void jump2OnlineMap(SearchCitySimple data) {
        Intent intent = new Intent();
        // The caller reads the place from the "search_address" extra once it sees
        // Global.Result_Code_Search_Activity.
        intent.putExtra("search_address", data);
        setResult(Global.Result_Code_Search_Activity, intent);
        // The fade transition is set before finish so it applies to this exit.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    @Override
    public void getCommendDiscoverySuccess(DiscoveryCommendResponse response) {
        if (response.isStatus() && response.getData() != null) {
            List<DiscoveryCommendResponse.DataBean.ListBean> list = response.getData().getList();
            Adapter_Search_Discovery discovery = new Adapter_Search_Discovery(this, list);
            gridView.setAdapter(discovery);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SearchAddressActivity.this, OsmMapActivity.class);
                    intent.putExtra("title", list.get(position).getDescription());
                    // The position extra is sent as "lat,lng", the reverse of typed input, which
                    // is read as "lng,lat".
                    intent.putExtra("position", list.get(position).getLat() + "," + list.get(position).getLng());
                    intent.putExtra("zoom", list.get(position).getZoom());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void searchAddressSucc(SearchResult response) {
        // A failed or empty response shows the server's message and leaves the old rows in the
        // list.
        if (response.isStatus() && response.getData() != null && response.getData().getPlaces() != null) {
            searchResultList.clear();
            List<SearchResult.DataBean.PlacesBean> places = response.getData().getPlaces();
            // When no places come back, the list is emptied but its visibility is left as it was.
            if (places.size() != 0) {
                for (int i = 0; i < places.size(); i++) {
                    SearchCitySimple searchCitySimple = new SearchCitySimple();

                    // Abroad results always carry Projection3857 and use the lat and lon strings
                    // as they are.
                    searchCitySimple.setProjection(Global.Projection3857);
                    searchCitySimple.setFullname(places.get(i).getDisplay_name());
                    searchCitySimple.setLat(Double.parseDouble(places.get(i).getLat()));
                    searchCitySimple.setLng(Double.parseDouble(places.get(i).getLon()));

                    searchResultList.add(searchCitySimple);
                }
                mListView.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), response.getDes());
        }
        creatAdapter();

        // A reply can arrive after the user has cleared the box; the list is then emptied again so
        // stale rows do not reappear.
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            searchResultList.clear();
            //更新搜索内容
            if (searchAddressResultAdapter != null) {
                searchAddressResultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 把输入的 经纬度 添加到 list 列表
     */
    private void addLatLonSearch2List(String trim, String tag) {
        try {
            // The tag is passed to split as a regular expression, which is fine for both comma
            // characters.
            String[] latlon = trim.split(tag);
            // Only exactly two non-empty parts are used. For example, "121.49,31.24,5" splits into
            // three and is ignored without any message.
            if (latlon.length == 2 && !TextUtils.isEmpty(latlon[0]) && !TextUtils.isEmpty(latlon[1])) {

                latlonSearchCitySimple.setProjection(Global.Projection3857);
                // The second number is the latitude and the first is the longitude, so
                // "121.49,31.24" gives lat 31.24 and lng 121.49.
                latlonSearchCitySimple.setLat(Double.parseDouble(latlon[1]));
                latlonSearchCitySimple.setLng(Double.parseDouble(latlon[0]));
                latlonSearchCitySimple.setFullname(trim);
                // The shared entry is inserted at the top only once; on later keystrokes it is
                // already in the list and its fields simply change in place.
                if (!searchResultList.contains(latlonSearchCitySimple)) {
                    searchResultList.add(0, latlonSearchCitySimple);
                }
                creatAdapter();
            }
        } catch (Exception e) {
            ToastUtils.showShort(SearchAddressActivity.this, "请输入正确搜索内容");
        }
    }

    private void creatAdapter() {
        //更新搜索内容
        if (searchAddressResultAdapter == null) {
            searchAddressResultAdapter = new Adapter_SearchAddresssSimple(SearchAddressActivity.this, searchResultList);
            // The null check lets this run even after the view binding has been cleared.
            if (mListView != null) {
                mListView.setAdapter(searchAddressResultAdapter);
            }
        } else {
            searchAddressResultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuggestionSearch != null)
            mSuggestionSearch.destroy();
    }
}
