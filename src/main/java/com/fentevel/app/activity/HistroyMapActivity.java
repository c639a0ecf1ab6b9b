/*
 * Shows history data as one list grouped by dynasty. initView asks the presenter for the data,
 * which comes back through onGetDataSuccess. That method flattens each dynasty and its nations
 * into a single row list, inserting a marker row before each group. It then hands the rows to
 * Adapter_History_Map in a vertical RecyclerView.
 */
package com.fentevel.app.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_History_Map;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.HistoryMapResponse;
import com.fentevel.app.mvp.history_map.HistoryMapPresenter;
import com.fentevel.app.mvp.history_map.HistoryMapView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HistroyMapActivity extends BaseActivity<HistoryMapPresenter> implements HistoryMapView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected HistoryMapPresenter createPresenter() {
        return new HistoryMapPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_map;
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
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
       presenter.getHistoryDate();
    }


    @Override
    public void onGetDataSuccess(HistoryMapResponse response) {

        // A false status leaves the RecyclerView without an adapter.
        if (response.isStatus()){
            List<HistoryMapResponse.DataBean> data = response.getData();
            // A null list skips setup entirely. An empty list still reaches the adapter code
            // below, with no rows.
            if (data == null)return;

            ArrayList<HistoryMapResponse.DataBean.NationsBean> rows = new ArrayList<>();

            if (data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                // For example, dynasty A with nations x and y, followed by dynasty B with none,
                // gives the rows "tag/A", x, y, "tag/B".
                HistoryMapResponse.DataBean bean = data.get(i);
                HistoryMapResponse.DataBean.NationsBean tagBean = new HistoryMapResponse.DataBean.NationsBean();//显示朝代，用于列表分组
                tagBean.setDynasty("tag/"+bean.getDynasty());//给分组起一个不同的名字，用于分组
                rows.add(tagBean);


                List<HistoryMapResponse.DataBean.NationsBean> nations = bean.getNations();
                // A dynasty without nations still keeps the marker row added above.
                if (nations.size() == 0)continue;
                for (HistoryMapResponse.DataBean.NationsBean nationsBean : nations) {
                      rows.add(nationsBean);
                }

            }
            }

          // The layout manager and adapter are created anew on each successful response and
          // replace any earlier list.
          LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
           mRecyclerView.setLayoutManager(linearLayoutManager);
           Adapter_History_Map adapter = new Adapter_History_Map(this,rows);
           mRecyclerView.setAdapter(adapter);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
