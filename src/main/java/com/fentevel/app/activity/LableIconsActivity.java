/*
 * Shows a grid of label icons fetched by LableIconsPresenter and returns the one the user taps.
 * initView starts the request. onGetSuccess merges the pushpin, paddle and shapes lists into
 * listAll, in that order, and attaches an Adapter_IconChange over that list. An item tap returns
 * that entry under "iconurl" with result code 100 and closes the screen.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_IconChange;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.IconsResponse;
import com.fentevel.app.mvp.lable_icons.LableIconsPresenter;
import com.fentevel.app.mvp.lable_icons.LableIconsView;

import java.util.ArrayList;

public class LableIconsActivity extends BaseActivity<LableIconsPresenter> implements LableIconsView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.grid_view)
    GridView myGridView;
    /**
     * The icon entries shown by the grid, also used to look up the tapped item.
     */
    ArrayList<String> listAll = new ArrayList<>();

    @Override
    protected LableIconsPresenter createPresenter() {
        return new LableIconsPresenter(this);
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
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lable_icons;
    }


    @Override
    protected void initView() {
        // The grid stays empty until the presenter calls onGetSuccess.
        presenter.getIcons();
    }

    @Override
    public void onGetSuccess(IconsResponse response) {
        // A failed status or missing data leaves the grid empty with no message.
        if (response.isStatus() && response.getData() != null) {
            IconsResponse.DataBean.ListBean listBean = response.getData().getList();
            if (listBean != null) {
                if (listBean.getPushpinList() != null) {
                    // Null lists are skipped, and the order puts pushpins first, then paddles,
                    // then shapes. For example, 3 pushpins followed by paddles puts the first
                    // paddle at position 3.
                    listAll.addAll(listBean.getPushpinList());
                }
                if (listBean.getPaddleList() != null) {
                    listAll.addAll(listBean.getPaddleList());
                }
                if (listBean.getShapesList() != null) {
                    listAll.addAll(listBean.getShapesList());
                }
                // The adapter and click listener are created for each response, and each response
                // appends to listAll.
                Adapter_IconChange adapter_iconChange = new Adapter_IconChange(this, listAll);
                myGridView.setAdapter(adapter_iconChange);
                myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Intent intent = new Intent();
                        // The same listAll backs the adapter, so the position is the icon that was
                        // tapped.
                        intent.putExtra("iconurl", listAll.get(position));
                        // Result code 100 carries the icon entry; back or the title bar closes the
                        // screen with no result.
                        setResult(100, intent);
                        finish();
                    }
                });
            }

        }
    }


}
