/*
 * Lets the user type a place and pick one of Baidu's address suggestions, then returns the pick to
 * the calling screen. Each text change requests suggestions for the keyword within
 * Global.searchInChina. The listener passes the results through Tools.listFresh and then into
 * createSearchAddressResultView. That method rebuilds searchResultList from the entries that carry
 * a point, converting coordinates from BD-09 to GCJ-02. Tapping a row sends that item back as the
 * "data" extra with result code 100. The suggestion search object is created in addListener and
 * destroyed in onDestroy.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_SearchAddresssSimple;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.base.BasePresenter;
import com.fentevel.app.bean.SearchCitySimple;
import com.fentevel.app.global.Global;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * 使用说明：
 *
 *  在地图上搜索查询地址
 */
public class BaiduGetAddressActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title)
    LinearLayout llHead;

    /**
     * Created in addListener and released in onDestroy; the null check there covers the case where
     * addListener never ran.
     */
    private SuggestionSearch mSuggestionSearch;
    // 搜索地址列表适配器
    private Adapter_SearchAddresssSimple searchAddressResultAdapter;
    /**
     * Raw list passed to Tools.listFresh together with each new suggestion result.
     */
    private ArrayList addressList = new ArrayList();
    /**
     * The adapter holds this exact list, so it is only cleared and refilled in place. Replacing
     * the reference would leave the adapter showing the old list.
     */
    private ArrayList<SearchCitySimple> searchResultList = new ArrayList<>();

    @Override
    protected void initView() {
    }

    @Override
    protected void addListener() {
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener sugListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // The list returned by Tools.listFresh is what gets displayed, not
                // res.getAllSuggestions() directly.
                List allSuggestions = Tools.listFresh(addressList, res.getAllSuggestions());
                createSearchAddressResultView(allSuggestions);
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(sugListener);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, including when the field is emptied, with surrounding
                // spaces trimmed from the keyword.
                mSuggestionSearch
                        .requestSuggestion(new SuggestionSearchOption()
                                .city(Global.searchInChina)
                                .keyword(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 搜索地址点击事件
                SearchCitySimple simple = searchResultList.get(position);
                Intent intent=new Intent();
                intent.putExtra("data",simple);
                // 响应码
                setResult(100,intent);
                finish();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(llHead).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_getaddress;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * 创建搜索地址内容。
     */
    private void createSearchAddressResultView(List<SuggestionResult.SuggestionInfo> srList) {
        // When the suggestion list is empty, searchResultList is not cleared, so the rows from the
        // previous search stay on screen.
        if (srList.size() != 0) {
            // 获取搜索结果，并通过listview展示
            searchResultList.clear();
            for (int i = 0; i < srList.size(); i++) {
                SuggestionResult.SuggestionInfo sr = srList.get(i);
                // Suggestions without a point are dropped, so the displayed list can be shorter
                // than srList, and row positions follow only the kept entries.
                if (sr.getPt() != null) {
                    SearchCitySimple item = new SearchCitySimple();
                    // Baidu suggestions arrive in BD-09. Converting them to GCJ-02 means the
                    // caller receives GCJ-02 coordinates, and the street-view screen treats them
                    // that way.
                    GeoPoint geoPoint = GPSConverterUtils.bd09_To_Gcj02(sr.getPt().latitude, sr.getPt().longitude);
                    item.setLat(geoPoint.getLatitude());
                    item.setLng(geoPoint.getLongitude());
                    item.setFullname(srList.get(i).getKey());

                    item.setCity(srList.get(i).getCity());
                    item.setDistrict(srList.get(i).getDistrict());
                    item.setDetailAddress(srList.get(i).getAddress());
                    searchResultList.add(item);
                }
            }
        }
        creatAdapter();
    }

    private void creatAdapter() {
        // The adapter is built once over searchResultList. Later calls only notify it because it
        // reads the same list that was just refilled.
        if (searchAddressResultAdapter == null) {
            searchAddressResultAdapter = new Adapter_SearchAddresssSimple(BaiduGetAddressActivity.this, searchResultList);
            if (listview!=null){
                listview.setAdapter(searchAddressResultAdapter);
            }
        } else {
            searchAddressResultAdapter.notifyDataSetChanged();
        }
    }
}
