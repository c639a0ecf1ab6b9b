/*
 * Lists the available plates and opens the map screen for the one tapped. initView asks the
 * presenter for data, and the response comes back through getDataSuccess. That method fills the
 * list and installs the item click listener only after a successful, non-empty response. Each tap
 * passes the YyPlateBean at that position to EntertainmentActivity under the "data" key.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_Entertainment;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.YyPlateBean;
import com.fentevel.app.bean.YyResponse;
import com.fentevel.app.mvp.entertainment_list.EntertainmentListPresenter;
import com.fentevel.app.mvp.entertainment_list.EntertainmentListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class EntertainmentListActivity extends BaseActivity<EntertainmentListPresenter> implements EntertainmentListView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected EntertainmentListPresenter createPresenter() {
        return new EntertainmentListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entertainment_list;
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

       presenter.getData();

    }

    @Override
    public void getDataSuccess(YyResponse response) {

        // A response with status false is ignored, which leaves the list empty and without a click
        // listener.
        if (response.isStatus()){
            List<YyPlateBean> data = response.getData();
            // An empty result also returns before any adapter is set.
            if (data.size() == 0)return;
            Adapter_Entertainment adapter = new Adapter_Entertainment(this,data);

            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(EntertainmentListActivity.this,EntertainmentActivity.class);
                    // The position indexes the same list the adapter was built from, so the tapped
                    // row and the passed bean match. The bean goes through the intent as a
                    // Serializable.
                    intent.putExtra("data",data.get(position));
                    startActivity(intent);
                }
            });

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
