/*
 * Runs an address search screen and returns the picked result to its caller. Each edit of etSearch
 * sends a Baidu suggestion request. Each response is run through Tools.listFresh and rebuilt into
 * searchResultList. Only suggestions that carry a point are kept, with each point replaced by the
 * one GPSConverterUtils.bd09_To_Gcj02 returns. The adapter reads searchResultList directly, and so
 * does the click handler, so a tapped row's position is an index into that list. The picked
 * SearchAddressStandard is sent back in the "data" extra with result code 100. mSuggestionSearch
 * is created in addListener and released in onDestroy.
 */
package com.fentevel.app.page;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.SearchAddressStandard;
import com.fentevel.app.utils.GPSConverterUtils;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.global.Global;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * desc:   搜索与替换界面
 */
public class Activity_BaiduChangeAddress extends BaseActivity {

    @BindView(R.id.ll_title)
    LinearLayout llHead;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Raw list whose only use here is as the first argument to Tools.listFresh on every suggestion
     * response.
     */
    private ArrayList addressList = new ArrayList<>();
    /**
     * Backing list for both the adapter and the click handler. It is cleared and refilled in
     * place, never reassigned, so the adapter created in creatAdapter keeps seeing the current
     * rows.
     */
    private ArrayList<SearchAddressStandard> searchResultList = new ArrayList<>();
    private SuggestionSearch mSuggestionSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_getaddress;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void addListener() {
        // Created before the text watcher is attached, so onTextChanged never sees a null
        // mSuggestionSearch.
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Every suggestion response rebuilds the result rows from the list returned by
                // Tools.listFresh.
                List<SuggestionResult.SuggestionInfo> infoListsNew = Tools.listFresh(addressList, suggestionResult.getAllSuggestions());
                createSearchAddressResultView(infoListsNew);
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        //输入框变化
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request goes out on every text change, including when the trimmed keyword is
                // empty. The city is always Global.searchInChina.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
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
                // Row positions match searchResultList indexes because the adapter renders exactly
                // that list. Skipped suggestions leave no gaps.
                SearchAddressStandard address = searchResultList.get(position);
                Intent intent = new Intent();
                intent.putExtra("data", address);
                // Activity_BaiduStreet opens this screen with request code 100 and acts only when
                // the result code is also 100. Leaving through iv_back calls finish without
                // setResult, so the caller gets no address.
                setResult(100, intent);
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
        ImmersionBar.with(this)
                .titleBar(llHead)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before addListener created the search
        // object.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * The list is cleared only when the response has entries. An empty response keeps the previous
     * rows on screen. A non-empty response whose entries all lack a point leaves the list empty.
     * The key becomes the row title and the address becomes its second line.
     */
    private void createSearchAddressResultView(List<SuggestionResult.SuggestionInfo> infoLists) {
        if (infoLists.size() != 0) {
            searchResultList.clear();
            for (int i = 0; i < infoLists.size(); i++) {
                if (infoLists.get(i).getPt() != null) {
                    SearchAddressStandard address = new SearchAddressStandard();
                    GeoPoint sourcePoint = GPSConverterUtils.bd09_To_Gcj02(infoLists.get(i).getPt().latitude,
                            infoLists.get(i).getPt().longitude);
                    double lat = sourcePoint.getLatitude();
                    double lon = sourcePoint.getLongitude();
                    address.setLat(lat);
                    address.setLng(lon);
                    address.setFullname(infoLists.get(i).getKey());
                    address.setCity(infoLists.get(i).getCity());
                    address.setDistrict(infoLists.get(i).getDistrict());
                    address.setDetailAddress(infoLists.get(i).getAddress());
                    searchResultList.add(address);
                }
            }
        }
        // Runs on every response, including empty ones, so the adapter is created on the first
        // response rather than in initView.
        creatAdapter();
    }

    private SearchAddressResultAdapter searchAddressResultAdapter;

    /**
     * The first call builds the adapter over searchResultList and attaches it if the list view is
     * bound. Later calls only notify, relying on the shared list having been updated in place.
     */
    private void creatAdapter() {
        if (searchAddressResultAdapter == null) {
            searchAddressResultAdapter = new SearchAddressResultAdapter(this, searchResultList);
            if (listview != null)
                listview.setAdapter(searchAddressResultAdapter);
        } else {
            searchAddressResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the activity's own list by reference, so getCount reflects every clear and add done by
     * the activity.
     */
    static class SearchAddressResultAdapter extends BaseAdapter {
        protected Context context;
        protected ArrayList<SearchAddressStandard> list;

        public SearchAddressResultAdapter(Context context, ArrayList<SearchAddressStandard> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            SearchAddressStandard address = list.get(position);
            ViewHolder viewHolder = null;
            // A recycled row reuses the ViewHolder stored in its tag, avoiding findViewById on
            // every bind. New rows are inflated and tagged once.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.search_address_item, null);
                viewHolder = new ViewHolder();
                // 设置控件
                viewHolder.fullnameView = (TextView) convertView.findViewById(R.id.tv_address);
                viewHolder.detailView = (TextView) convertView.findViewById(R.id.tv_address_describe);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both fields are set on every bind, so recycled rows never show text left from an
            // earlier position.
            String fullname = address.getFullname();
            String simplename = address.getDetailAddress();
            viewHolder.fullnameView.setText(fullname);
            viewHolder.detailView.setText(simplename);


            return convertView;
        }

        static class ViewHolder {
            TextView fullnameView;
            TextView detailView;
        }
    }

}
