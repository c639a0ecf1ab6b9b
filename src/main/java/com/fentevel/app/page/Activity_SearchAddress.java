/*
 * Runs the place search screen. It shows saved searches as tags, shows a grid of recommended
 * places loaded through the presenter, and turns typed keywords into a result list. search() sends
 * text shaped like "lng,lat" to addLatLonSearch2List. Other text goes to InputTipsSearch around
 * the current location when searchLimits is 0, or to presenter.searchAddress when it is 1, and
 * that reply arrives in onSearchAddressResult. Every path fills the one shared searchResultLists,
 * which SearchAddressAdapter wraps by reference, so creatAdapter builds the adapter once and
 * afterwards only notifies it. Picking a result or a history tag converts its coordinates, drops a
 * search marker on AppState.mapView and returns the address through showOnMapView, which finishes
 * the screen.
 */
package com.fentevel.app.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.DiscoveryCommendResp;
import com.fentevel.app.bean.SearchAddressStandard;
import com.fentevel.app.bean.SearchResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.RequestCodes;
import com.fentevel.app.custom_view.my_dg.RequestLocationDialog;
import com.fentevel.app.helper.InputTipsSearch;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.map.marker.MarkerOverlays;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.discovery.DiscoveryPresenter;
import com.fentevel.app.discovery.DiscoveryView;
import com.fentevel.app.util.AppUtils;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.PermissionHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.osmdroid.util.GeoPoint;

/**
 * 地址搜索页面
 */
public class Activity_SearchAddress extends BaseActivity<DiscoveryPresenter> implements DiscoveryView{
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_abroad)
    TextView tvAbroad;
    @BindView(R.id.et_input)
    EditText editText;

    @BindView(R.id.tfl_search_history)
    TagFlowLayout tfAddressHistory;

    @BindView(R.id.grid_view)
    GridView mGridView;

    @BindView(R.id.rl_header)
    RelativeLayout rlHead;

    private TagAdapter<String> tagAdapter;
    /**
     * Saved history entries, each a JSON-serialized SearchAddressStandard read from SettingsStore;
     * tag positions index this list directly.
     */
    private List<String> historyList;
    private ArrayList addressList = new ArrayList();
    private SearchAddressAdapter adapter_SearchAddresssCommon;
    /**
     * Backing list of the result ListView. The adapter keeps this same reference, so the list is
     * cleared and refilled in place rather than replaced, and click positions index it directly.
     */
    private ArrayList<SearchAddressStandard> searchResultLists = new ArrayList();
    private Gson gson = new Gson();
    /**
     * A single instance reused for every coordinate entry, so a new coordinate search overwrites
     * the previous coordinate row instead of adding another one.
     */
    private SearchAddressStandard latlonSearchCitySimple = new SearchAddressStandard();
    @BindView(R.id.listview)
    ListView listView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_address;
    }

    private boolean checkPremission() {
            return true;
    }

    @Override
    protected void initView() {
        // Requests the recommended places, which arrive in onCommendDiscoveryResult, then builds
        // the history tags once from storage.
        presenter.loadCommendDiscovery();
        inflateSearchHistory();

    }

    @Override
    protected void addListener() {
        if (checkPremission()) {
            addSuggestionSearchListener();
        }
        //搜索框内容监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every edit. Fully empty text only hides the result list. Text made of spaces
            // alone does neither, so the last results stay visible.
            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getText().toString().length() == 0) {
                    listView.setVisibility(View.GONE);
                } else {
                    // The keyword is trimmed before searching, so "  Bund " searches "Bund".
                    String keyWord = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        search(keyWord);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map one-to-one onto searchResultLists because the adapter shows that
                // list in order.
                SearchAddressStandard item = searchResultLists.get(position);
                String fullName = item.getFullname();
                // Only the part before the first comma goes back into the box, so a coordinate row
                // such as "121.4329,31.2412" leaves "121.4329" there.
                String[] split = fullName.split(",");
                editText.setText(split[0]);
                editText.setSelection(split[0].length());
                AppUtils.hideKeyboard(Activity_SearchAddress.this);


                //在 sp 中存储 item 对象
                String historyStr = gson.toJson(item);
                SettingsStore.getInstance(Activity_SearchAddress.this).addSearchHistory(historyStr);

                //在地图上显示
                GeoPoint position_ = new GeoPoint(item.getLat(), item.getLng());
                // The inverse conversion is used for the marker and also written back into the
                // item, so the returned address carries the converted coordinates.
                GeoPoint convert = com.fentevel.app.cache.CoordinateConverter.convertBetweenSourcesInverse(position_);
                MarkerOverlays.showSearchMarker(AppState.mapView, new GeoPoint(convert));
                item.setLat(convert.getLatitude());
                item.setLng(convert.getLongitude());
                showOnMapView(item);
            }
        });
    }

    private void addSuggestionSearchListener() {

    }

    /**
     * 展示搜索的历史信息
     */
    private void inflateSearchHistory() {
        // With no saved history no adapter is set and tagAdapter stays null, which the
        // clear-history click checks for.
        historyList = SettingsStore.getInstance(this).getSearchHistory();
        if (historyList != null && historyList.size() != 0) {
            tagAdapter = new TagAdapter<String>(historyList) {

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                }

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag shows the fullname decoded from its JSON entry.
                    TextView view = (TextView) LayoutInflater.from(Activity_SearchAddress.this).inflate(R.layout.flowlayout_search_text, null);
                    try {
                        SearchAddressStandard item = gson.fromJson(historyList.get(position), SearchAddressStandard.class);
                        view.setText(item.getFullname());
                    } catch (Exception e) {
                        // An entry that fails to decode is hidden, and an empty string is passed
                        // to addSearchHistory.
                        SettingsStore.getInstance(Activity_SearchAddress.this).addSearchHistory("");
                        view.setVisibility(View.GONE);
                    }
                    return view;
                }

                @Override
                public void onSelected(int position, View view) {

                }
            };
            tfAddressHistory.setAdapter(tagAdapter);
            tfAddressHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Decodes the tapped entry again and runs the same conversion, marker and
                    // return steps as a list pick, except that nothing is added to history.
                    SearchAddressStandard item = gson.fromJson(historyList.get(position), SearchAddressStandard.class);
                    GeoPoint point = new GeoPoint(item.getLat(), item.getLng());
                    GeoPoint convert = com.fentevel.app.cache.CoordinateConverter.convertBetweenSourcesInverse(point);
                    MarkerOverlays.showSearchMarker(AppState.mapView,convert);
                    item.setLat(convert.getLatitude());
                    item.setLng(convert.getLongitude());
                    showOnMapView(item);
                    return false;
                }
            });
        }
    }

    /**
     * 把选中的地址返回给上一页并关闭本页
     *
     * @param searchAddressStandard 选中的地址
     */
    private void showOnMapView(SearchAddressStandard searchAddressStandard) {
        // The caller reads the chosen address from the "search_address" extra under result code
        // 404.
        Intent intent = new Intent();
        intent.putExtra("search_address", searchAddressStandard);
        setResult(404, intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    /**
     * Routes a keyword to coordinate parsing or to a place search, depending on its shape and the
     * current searchLimits.
     */
    private void search(String keyWord) {
        // Coordinate parsing is chosen only when the text is non-empty, starts with a digit or
        // '-', and holds an ASCII or full-width comma. So "-73.98,40.75" goes to
        // addLatLonSearch2List, while "Shanghai,China" or "121.43" fall through to a place search.
        // The length check comes first so charAt(0) never runs on an empty string.
        if (keyWord.length() == 0 || (!Character.isDigit(keyWord.charAt(0)) && !keyWord.startsWith("-"))
                || (!keyWord.contains(",") && !keyWord.contains("，"))) {
            //境内搜索
            if (!TextUtils.isEmpty(keyWord) && AppState.searchLimits == 0) {
                // Tips are biased around the current AppState position after converting it with
                // toGeoPoint.
                GeoPoint geoPoint = CoordinateConverter.toGeoPoint(AppState.latitude, AppState.longitude);
                InputTipsSearch inputTipsSearch = InputTipsSearch.getInstance(this, new LatLonPoint(geoPoint.getLatitude(), geoPoint.getLongitude()));
                inputTipsSearch.search(keyWord, new InputTipsSearch.TipsCallback() {
                    @Override
                    public void onResult(List<InputTipsSearch.InputTip> result) {
                        // A reply that lands after the box was cleared is dropped, so the list
                        // stays hidden.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            return;
                        }
                        listView.setVisibility(View.VISIBLE);
                        showSearchAddressView(result);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
                //境外搜索
            } else if (!TextUtils.isEmpty(keyWord) && AppState.searchLimits == 1) {
                // The reply arrives asynchronously in onSearchAddressResult.
                presenter.searchAddress(keyWord);

            } else if (TextUtils.isEmpty(keyWord)) {
                // Reached only for an empty keyword, for example from the rl_address_search click;
                // the results are emptied and the list is hidden.
                searchResultLists.clear();
                listView.setVisibility(View.GONE);
                if (adapter_SearchAddresssCommon != null) {
                    adapter_SearchAddresssCommon.notifyDataSetChanged();
                }
            }

        } else {
            // If both kinds of comma are present, the ASCII comma is used as the separator.
            if (keyWord.contains(",")) {
                addLatLonSearch2List(keyWord, ",");
            } else if (keyWord.contains("，")) {
                addLatLonSearch2List(keyWord, "，");
            }
        }
    }

    private void showSearchAddressView(List<InputTipsSearch.InputTip> tips) {
        // An empty tip list leaves the previous results on screen untouched.
        if (tips.size() != 0) {
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
            }
            searchResultLists.clear();
            for (int i = 0; i < tips.size(); i++) {
                InputTipsSearch.InputTip tip = tips.get(i);
                if (tip != null) {
                    SearchAddressStandard searchAddressStandard = new SearchAddressStandard();
                    // toGeoPointCorrected takes longitude first and latitude second.
                    GeoPoint geoPoint = CoordinateConverter.toGeoPointCorrected(tips.get(i).longitude, tips.get(i).latitude);
                    double lat = geoPoint.getLatitude();//搜索得到的纬度需要纠偏
                    double lng = geoPoint.getLongitude();
                    String district = tips.get(i).district;
                    String category = tips.get(i).category;
                    String inputName = tips.get(i).name;
                    String inputAddress = tips.get(i).address;
                    // The distance uses the default location and the tip's raw coordinates, not
                    // the corrected ones.
                    Double distance = CommonUtils.greatCircleDistance(AppState.latitude, AppState.longitude, tips.get(i).latitude, tips.get(i).longitude);
                    // 保留两位小数的距离
                    distance = Double.parseDouble(String.format(Locale.US, "%.2f", distance));
                    // By this point the distance has been rounded through text: 1234.5678 becomes
                    // "1234.57" and then 1234.57. Locale.US keeps a dot as the decimal separator,
                    // so parseDouble can read it back under any device locale. Tip rows are tagged
                    // with the map projection, whereas coordinate rows and overseas results use
                    // webProjection.
                    searchAddressStandard.setProjection(AppState.mapProjection);
                    searchAddressStandard.setLat(lat);
                    searchAddressStandard.setLng(lng);
                    searchAddressStandard.setFullname(inputName);
                    searchAddressStandard.setDistance(distance);
                    // The tip's category is stored in the city field.
                    searchAddressStandard.setCity(category);
                    searchAddressStandard.setDistrict(district);
                    // The address is prefixed only when both category and district are present,
                    // for example "Food-Xuhui-88 Road"; otherwise the raw address is kept.
                    if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(district)) {
                        inputAddress = category + "-" + district + "-" + inputAddress;
                    }
                    searchAddressStandard.setDetailAddress(inputAddress);
                    searchResultLists.add(searchAddressStandard);
                }
            }
            creatAdapter();
        }
    }

    /**
     * Shows the name, detail address and formatted distance for each entry of the list it was
     * given. It reads that list live, so changes appear after notifyDataSetChanged. getItem
     * returns null and every id is 0, so click handlers index the list themselves.
     */
    public static class SearchAddressAdapter extends BaseAdapter {
        protected Context context;
        protected ArrayList<SearchAddressStandard> standards;


        public SearchAddressAdapter(Context context, ArrayList<SearchAddressStandard> standards) {
            this.context = context;
            this.standards = standards;
        }


        @Override
        public int getCount() {
            return standards.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            SearchAddressAdapter.SearchAddressViewHolder holder = null;
            SearchAddressStandard searchAddressStandard = standards.get(position);
            // A row is inflated only when no convertView is passed in; its views are cached in a
            // holder on the tag and reused when the ListView hands the row back.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.search_address_item, null);
                holder = new SearchAddressAdapter.SearchAddressViewHolder();
                holder.address = (TextView) convertView.findViewById(R.id.tv_address);
                holder.addressDescribe = (TextView) convertView.findViewById(R.id.tv_address_describe);
                holder.addressDistance = (TextView) convertView.findViewById(R.id.tv_address_distance);
                convertView.setTag(holder);
            } else {
                holder = (SearchAddressAdapter.SearchAddressViewHolder) convertView.getTag();
            }
            String name = searchAddressStandard.getFullname();
            String address = searchAddressStandard.getDetailAddress();
            double distance = searchAddressStandard.getDistance();
            String distanceStr;
            // For example, 523.4 gives "523.4 m", and 2345.678 is divided by 1000 as a float and
            // shown as "2.35 km". Zero, negative values and exactly 1000 fall through to the
            // no-data text.
            if (distance > 0 && distance < 1000) {
                distanceStr = distance + " m";
            } else if (distance > 1000) {
                distanceStr = String.format("%.2f", (float) (distance / 1000)) + " km";
            } else {
                distanceStr = "暂无";
            }
            holder.address.setText(name);//名称
            holder.addressDescribe.setText(address);//地址
            holder.addressDistance.setText(distanceStr);
            return convertView;
        }

        static class SearchAddressViewHolder {

            TextView address;//名称
            TextView addressDescribe;//地址
            TextView addressDistance;//距离

        }
    }

    /**
     * 把输入的"经度,纬度"作为一条搜索结果放到列表首位
     */
    private void addLatLonSearch2List(String keyWord, String symbol) {
        // The text is split on the given comma, and only exactly two non-empty parts are used. So
        // "1,2,3" and "12," are ignored without a message, while a part that is not a number, such
        // as "12,abc", throws and shows the toast.
        try {
            String[] split = keyWord.split(symbol);
            if (split.length == 2) {
                if (!TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                    latlonSearchCitySimple.setProjection(AppState.webProjection);
                    // The first part is the longitude and the second the latitude, so
                    // "121.4329,31.2412" gives lng 121.4329 and lat 31.2412.
                    latlonSearchCitySimple.setLat(Double.parseDouble(split[1]));
                    latlonSearchCitySimple.setLng(Double.parseDouble(split[0]));
                    latlonSearchCitySimple.setFullname(keyWord);
                    // Removing the reused instance before inserting it at index 0 keeps a single
                    // copy at the head, while any earlier place results stay below it.
                    searchResultLists.remove(latlonSearchCitySimple);
                    searchResultLists.add(0, latlonSearchCitySimple);
                    if (searchResultLists.size() != 0) {
                        listView.setVisibility(View.VISIBLE);
                    }
                    creatAdapter();
                }
            }
        } catch (Exception e) {
            ToastUtil.showToastTextLong(this, "请输入正确搜索内容");
        }


    }

    private void creatAdapter() {
        // The first call creates the adapter and attaches it to the list. Later calls only notify
        // it, which works because the adapter shares searchResultLists.
        if (adapter_SearchAddresssCommon == null) {
            adapter_SearchAddresssCommon = new SearchAddressAdapter(Activity_SearchAddress.this, searchResultLists);
            if (listView != null) {
                listView.setAdapter(adapter_SearchAddresssCommon);
            }
        } else {
            adapter_SearchAddresssCommon.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.rl_back, R.id.rl_search, R.id.ll_clear_history, R.id.tv_latlng_search, R.id.ll_discovery_more, R.id.tv_abroad, R.id.tv_home, R.id.rl_address_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_history://清除历史记录
                // Always clears stored history. The shown tags are emptied too only when an
                // adapter was built at start-up.
                SettingsStore.getInstance(getApplicationContext()).clearSearchHistory();
                if (historyList != null && historyList.size() != 0 && tagAdapter != null){
                    historyList.clear();
                    tagAdapter.notifyDataChanged();
                }
                break;
            case R.id.ll_discovery_more://探索地球
                startActivity(new Intent(context, Activity_ExploreEarth.class));
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search://搜索
                String keyWord = editText.getText().toString().trim();
                // An empty keyword is ignored for this button.
                if (!TextUtils.isEmpty(keyWord)) {
                    search(keyWord);
                }
                break;
            case R.id.tv_latlng_search://经纬度搜索
                startActivity(new Intent(context, Activity_SearchLatLon.class));
                break;
            case R.id.tv_home:
                chooseSearchType(0);
                break;
            case R.id.tv_abroad://国外
                chooseSearchType(1);
                break;
            case R.id.rl_address_search://搜索
                // checkPremission returns true, so this click goes straight to search. An empty
                // keyword there clears and hides the results.
                if (!checkPremission()) {
                    if (!PermissionHelper.hasLocationPermission((Activity) context)) {
                        new RequestLocationDialog((Activity) context, RequestCodes.requestCodeLocation, "定位、导航、GPS信息", "将申请定位权限，获取您的位置信息").show();
                    }
                } else {
                    String keyWord1 = editText.getText().toString().trim();
                    search(keyWord1);
                }
                break;
        }
    }

    /**
     * Writes AppState.searchLimits, which search() reads on every call, and restyles the two tabs.
     * The setText("") below fires the text watcher, which hides the result list.
     */
    private void chooseSearchType(int drawState) {
        // Without VIP access the user is sent to recharge, and searchLimits keeps its previous
        // value.
        if (!UserHelper.checkVipAccess(this)){
            startActivity(new Intent(this, Activity_VipRecharge.class));
            return;
        }
        AppState.searchLimits = drawState;
        switch (drawState) {
            case 0://境内搜索
                editText.setVisibility(View.VISIBLE);
                editText.setText("");
                editText.setHint("境内地点、经纬度(例如:121.4329,31.2412)");
                tvHome.setBackgroundResource(R.drawable.radiu_nocolor_blue_left_border_bg);
                tvHome.setTextColor(getResources().getColor(R.color.white));
                tvAbroad.setBackground(null);
                tvAbroad.setTextColor(getResources().getColor(R.color.primarycolor));
                break;
            case 1://境外搜索
                editText.setVisibility(View.VISIBLE);
                editText.setText("");
                editText.setHint("境外地点、经纬度(例如:121.4329,31.2412)");
                tvAbroad.setBackgroundResource(R.drawable.radiu_nocolor_blue_right_border_bg);
                tvAbroad.setTextColor(getResources().getColor(R.color.white));
                tvHome.setBackground(null);
                tvHome.setTextColor(getResources().getColor(R.color.primarycolor));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on the audio request code, and only when exactly two results came back and
        // both were granted.
        if (requestCode == RequestCodes.requestCodeAudio && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            addSuggestionSearchListener();
        }
    }

    @Override
    public void onSearchAddressResult(SearchResp result) {
        // With no features the toast shows but the previous results stay on screen; otherwise the
        // list is rebuilt from scratch.
        if (result.getFeatures() == null || result.getFeatures().size() == 0) {//没有数据
            ToastUtil.showToastTextLong(getApplicationContext(), "未搜索到内容");
        } else {//有数据
            searchResultLists.clear();
            List<SearchResp.FeaturesBean> features = result.getFeatures();
            for (int i = 0; i < features.size(); i++) {
                // Every feature adds a row, even one without properties, which then stays blank.
                SearchAddressStandard searchAddressStandard = new SearchAddressStandard();
                searchAddressStandard.setProjection(AppState.webProjection);
                if (features.get(i).getProperties() != null) {
                    SearchResp.FeaturesBean.PropertiesBean properties = features.get(i).getProperties();
                    searchAddressStandard.setDetailAddress(properties.getFull_address());
                    searchAddressStandard.setFullname(properties.getName());
                    searchAddressStandard.setLat(properties.getCoordinates().getLatitude());
                    searchAddressStandard.setLng(properties.getCoordinates().getLongitude());
                }
                searchResultLists.add(searchAddressStandard);
            }
            listView.setVisibility(View.VISIBLE);
        }
        creatAdapter();
        // If the box was emptied while the request was running, the freshly filled list is cleared
        // again so stale results do not reappear.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            searchResultLists.clear();
            if (adapter_SearchAddresssCommon != null) {
                adapter_SearchAddresssCommon.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(rlHead).statusBarDarkFont(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected DiscoveryPresenter createPresenter() {
        return new DiscoveryPresenter(this);
    }

    @Override
    public void onCommendDiscoveryResult(DiscoveryCommendResp result) {
        // The grid is set up only for a successful reply that carries data; otherwise it stays
        // empty.
        if (result.isStatus()){
            if (result.getData() != null){
                List<DiscoveryCommendResp.DataBean.ListBean> list = result.getData().getList();
                DiscoveryAdapter discoveryAdapter = new DiscoveryAdapter(this,list);
                mGridView.setAdapter(discoveryAdapter);
                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int vip_count = list.get(position).getVip_count();
                        // Non-VIP users are sent to recharge only while AppState.updateAvailable
                        // is set and the item's vip_count is non-zero.
                        if (AppState.updateAvailable && vip_count !=0 && !UserHelper.isVip(context)){
                            startActivity(new Intent(context, Activity_VipRecharge.class));
                        } else {
                            // The zoom defaults to 5 and keeps that value when the field is empty
                            // or not an integer, for example "abc".
                            int zoom = 5;
                            try {
                                if (!TextUtils.isEmpty(list.get(position).getZoom())){
                                    zoom = Integer.parseInt(list.get(position).getZoom());
                                }
                            } catch (Exception ignored) {

                            }

                            Intent intent = new Intent(Activity_SearchAddress.this, Activity_OMapView.class);
                            intent.putExtra("title", list.get(position).getDescription());
                            // The position is passed as "lat,lng", the reverse of the "lng,lat"
                            // order typed into the search box.
                            intent.putExtra("position", list.get(position).getLat() + "," + list.get(position).getLng());
                            intent.putExtra("zoom", zoom);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Grid adapter over the recommendation list. The VIP badge uses the same updateAvailable and
     * vip_count test as the click handler, but ignores the user's own VIP status.
     */
    public static class DiscoveryAdapter extends BaseAdapter{
        private Context context;
        private List<DiscoveryCommendResp.DataBean.ListBean> items;

        public DiscoveryAdapter(Context context, List<DiscoveryCommendResp.DataBean.ListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DiscoveryViewHolder holder;
            if (convertView == null){
                convertView = View.inflate(context, R.layout.adapter_search_discovery, null);
                holder = new DiscoveryViewHolder();

                holder.image = convertView.findViewById(R.id.niv_pic);
                holder.title = convertView.findViewById(R.id.tv_title);
                holder.vipNotice = convertView.findViewById(R.id.iv_vip_notice);

                convertView.setTag(holder);
            }else {
                holder = (DiscoveryViewHolder) convertView.getTag();
            }
            DiscoveryCommendResp.DataBean.ListBean listBean = items.get(position);
            holder.title.setText(listBean.getDescription());
            // Glide shows the same drawable while the image loads and if loading fails.
            Glide.with(context).load(listBean.getImg_url()).apply(new RequestOptions().error(R.drawable.jiazaizhong).placeholder(R.drawable.jiazaizhong)).into(holder.image);

            int vip_count = listBean.getVip_count();
            if (AppState.updateAvailable && vip_count != 0){
                holder.vipNotice.setVisibility(View.VISIBLE);
            }else {
                holder.vipNotice.setVisibility(View.GONE);
            }

          return convertView;
        }

        static class DiscoveryViewHolder{
            NiceImageView image;
            TextView title;
            ImageView vipNotice;
        }
    }

}
