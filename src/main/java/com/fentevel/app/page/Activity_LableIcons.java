/*
 * Lets the user pick a label icon from a grid and returns the chosen icon's URL to the caller.
 * Icons come from the LableIconDao cache. The server is queried through IconsPresenter only when
 * the cache is empty or when the title-bar right button is tapped. onGetSuccess replaces the whole
 * cache on a worker thread, reads it back, and rebinds the grid on the UI thread. Tapping a cell
 * returns its "iconurl" with result code 100.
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
import com.fentevel.app.adapter.LabelIconAdapter;
import com.fentevel.app.bean.DB_LableIcon;
import com.fentevel.app.bean.IconsResp;
import com.fentevel.app.core.db.LableIconDao;
import com.fentevel.app.icons.IconsPresenter;
import com.fentevel.app.icons.IconsView;
import com.fentevel.app.page_base.BaseActivity;

import java.util.List;

public class Activity_LableIcons extends BaseActivity<IconsPresenter> implements IconsView {
    @BindView(R.id.grid_view)
    GridView myGridView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lable_icons;
    }

    @Override
    protected IconsPresenter createPresenter() {
        return new IconsPresenter(this);
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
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
                refresh();
            }
        });
    }

    @Override
    protected void initView() {
        // Cache first. Only an empty table triggers a network load, and unlike refresh this first
        // load shows no loading indicator.
        List<DB_LableIcon> icons = LableIconDao.getInstance().findAll();
        if (icons.size() != 0) {
            loadIcons(icons);
        } else {
            presenter.loadIcons();
        }
    }

    /**
     * Refresh always refetches from the server. The loading indicator shown here is hidden in
     * onGetSuccess after the new list is stored, or at once when the response carries no list.
     */
    private void refresh() {
        showLoading();
        presenter.loadIcons();
    }

    /**
     * Each call installs a new adapter over the given list. The click listener captures the same
     * list, so a grid position indexes the row it displays.
     */
    private void loadIcons(List<DB_LableIcon> icons) {
        LabelIconAdapter adapter = new LabelIconAdapter(this, icons);
        myGridView.setAdapter(adapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The URL is taken from the clicked row of the list the adapter shows, under the
                // key "iconurl".
                data.putExtra("iconurl", icons.get(position).getIconUrl());
                setResult(100, data);
                finish();
            }
        });
    }

    @Override
    public void onGetSuccess(IconsResp resp) {
        // Only a successful response that carries data replaces the cache. Any other response
        // leaves the table and the grid as they were.
        if (resp.isStatus() && resp.getData() != null) {
            // Database work runs on a background thread. hideLoading and loadIcons touch views, so
            // they are posted back with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    IconsResp.DataBean.ListBean data = resp.getData().getList();
                    // The table is cleared before saving so it holds only the new list. Reading it
                    // back with findAll gives the grid the stored rows rather than the raw
                    // response objects.
                    LableIconDao.getInstance().deleteAll();
                    LableIconDao.getInstance().saveIcons(data);
                    List<DB_LableIcon> iconList = LableIconDao.getInstance().findAll();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            loadIcons(iconList);
                        }
                    });
                }
            }).start();
        } else {
            hideLoading();
        }
    }

}
