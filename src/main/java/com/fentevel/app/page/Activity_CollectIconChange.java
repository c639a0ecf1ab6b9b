/*
 * Shows the groups of collection icons in a list. initView asks the presenter to load them, the
 * reply arrives in onCollectionIconResult, and the groups are handed to CollectIconGroupAdapter.
 * The title bar's left button closes the screen.
 */
package com.fentevel.app.page;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.CollectIconGroupAdapter;
import com.fentevel.app.bean.CollectionIconListBean;
import com.fentevel.app.bean.CollectionIconResp;
import com.fentevel.app.collection.icon.CollectionIconPresenter;
import com.fentevel.app.collection.icon.CollectionIconView;
import com.fentevel.app.page_base.BaseActivity;

import java.util.List;

public class Activity_CollectIconChange extends BaseActivity<CollectionIconPresenter> implements CollectionIconView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listView;

    @Override
    protected void addListener() {
        // Only onLeftClick does anything, closing the screen; onRightClick and onTitleClick are
        // empty.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_icon_choose;
    }

    @Override
    protected void setImmersionBarColor() {
        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected CollectionIconPresenter createPresenter() {
        return new CollectionIconPresenter(this);
    }

    @Override
    protected void initView() {
        // The result comes back through onCollectionIconResult.
        presenter.loadCollectionIcons();
    }

    @Override
    public void onCollectionIconResult(CollectionIconResp iconResp) {
        // On failure or null data the list stays empty and no message is shown.
        if (iconResp.isStatus() && iconResp.getData() != null) {
            List<CollectionIconListBean> lists = iconResp.getData().getLists();
            // Each result builds a new adapter that replaces the previous one rather than adding
            // to it.
            CollectIconGroupAdapter adapter = new CollectIconGroupAdapter(Activity_CollectIconChange.this, lists);
            listView.setAdapter(adapter);
        }
    }
}
