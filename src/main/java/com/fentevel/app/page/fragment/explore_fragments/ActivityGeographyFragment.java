/*
 * Lists geography entries fetched through GeographyHistoryPresenter and opens an image viewer for
 * the tapped one. initData asks the presenter for the data, and the presenter answers through
 * onGetGeographySuccess. That callback passes the response to loadGeographyData, which sets an
 * adapter and a click handler only when the status is true and the list is non-empty.
 */
package com.fentevel.app.page.fragment.explore_fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.fentevel.app.R;
import com.fentevel.app.adapter.GeographyAdapter;
import com.fentevel.app.bean.GeographyHistoryResp;
import com.fentevel.app.geographyhistory.GeographyHistoryPresenter;
import com.fentevel.app.geographyhistory.GeographyHistoryView;
import com.fentevel.app.page.Activity_PictureLook;
import com.fentevel.app.page_base.BaseFragment;

import java.util.List;

public class ActivityGeographyFragment extends BaseFragment<GeographyHistoryPresenter> implements GeographyHistoryView {
    private String type;

    @BindView(R.id.list_view)
    ListView listView;

    private GeographyAdapter adapter_geography;
    private List<GeographyHistoryResp.DataBean.ListBean> geographyList;

    public ActivityGeographyFragment(){}

    public ActivityGeographyFragment(String type){this.type = type;}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_geography;
    }

    @Override
    protected GeographyHistoryPresenter createPresenter() {
        return new GeographyHistoryPresenter(this);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // The result comes back asynchronously through onGetGeographySuccess, not as a return
        // value.
        presenter.getGeographyHistory();
    }

    private void loadGeographyData(GeographyHistoryResp resp){
        // A false status, missing data, or an empty or null list leaves the list view as it was,
        // with no adapter change.
        if (resp.isStatus() && resp.getData()!=null) {
            GeographyHistoryResp.DataBean data = resp.getData();
            geographyList = data.getList();
            if (geographyList != null && geographyList.size() != 0) {
                adapter_geography = new GeographyAdapter(getContext(), geographyList);
                listView.setAdapter(adapter_geography);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Ignores positions outside the current list; for example, with 3 entries,
                        // position 3 is skipped.
                        if (geographyList.size()!=0 && geographyList.size()>position){
                            Intent intent = new Intent(getContext(), Activity_PictureLook.class);
                            // Only the tapped entry's image URL is passed, under the key "data".
                            intent.putExtra("data", geographyList.get(position).getImgUrl());
                            startActivity(intent);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onGetGeographySuccess(GeographyHistoryResp resp) {
        loadGeographyData(resp);
    }
}
