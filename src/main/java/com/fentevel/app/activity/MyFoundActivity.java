/*
 * Shows the user's found-image list in a ListView and opens the map screen for a tapped entry.
 * initView asks the presenter for the list with the user's token. The presenter answers through
 * getListSuccess or showError, and both hide the loading view. A successful, non-empty reply shows
 * the list and hides the empty placeholder; any other reply does the reverse.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_MyFound;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.ListOfFound;
import com.fentevel.app.mvp.my_found.MyFoundPresenter;
import com.fentevel.app.mvp.my_found.MyFoundView;
import com.fentevel.app.utils.UserUtils;

import java.util.List;

/**
 * 描述：我的找图用图列表
 */
public class MyFoundActivity extends BaseActivity<MyFoundPresenter> implements MyFoundView {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.no_content)
    LinearLayout noContent;

    /**
     * Built on the first non-empty reply and kept afterwards; later replies set this same adapter
     * on the list view again.
     */
    private Adapter_MyFound myFoundAdapter;

    @Override
    protected MyFoundPresenter createPresenter() {
        return new MyFoundPresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View leftView) {
                finish();
            }

            @Override
            public void onTitleClick(View titleView) {

            }

            @Override
            public void onRightClick(View rightView) {

            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Starts the only load on this screen; the arguments after the token are fixed values
        // passed as they are.
        presenter.getFoundList(UserUtils.getToken(this), 0,0, 10000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_found;
    }

    @Override
    public void getListSuccess(ListOfFound foundList) {
        loadView.setVisibility(View.INVISIBLE);
        // The list is shown only when status is true, data is present and it holds at least one
        // item. A false status, null data or an empty list all fall to the empty placeholder.
        if (foundList.getStatus() && foundList.getData() != null&&foundList.getData().getLists().size()!=0) {
            List<ListOfFound.Data.ListsBean> lists = foundList.getData().getLists();
            listview.setVisibility(View.VISIBLE);
            noContent.setVisibility(View.GONE);
            if (myFoundAdapter == null) {
                myFoundAdapter = new Adapter_MyFound(MyFoundActivity.this, lists);
            }
            listview.setAdapter(myFoundAdapter);

            // The listener reads from the foundList of this callback, so position indexes that
            // reply's items. The item's id goes to OsmMapActivity under the extra key "id".
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MyFoundActivity.this, OsmMapActivity.class);
                    intent.putExtra("id", foundList.getData().getLists().get(position).getId());
                    startActivity(intent);
                }
            });
        } else {
            noContent.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Hides the loading view after the base class handles the message, so a failed load does
        // not leave the spinner running.
        loadView.setVisibility(View.INVISIBLE);
    }
}
