/*
 * Shows a list of picture-world entries fetched through PictureWorldPresenter and opens the tapped
 * entry in a web view. initView asks the presenter for data, and a pull-down refresh asks again.
 * The presenter reports back through onGetPictureWorldSuccess, which stores the returned list and
 * rebuilds the adapter over it. Because the stored list is the one the adapter shows, the click
 * handler can index it by row position and pass that item's title and pic_url to
 * Activity_PictureWorldWebView.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_PictureWorld;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.PictureWorldResponse;
import com.fentevel.app.mvp.picture_world.PictureWorldPresenter;
import com.fentevel.app.mvp.picture_world.PictureWorldView;
import com.fentevel.app.utils.ToastUtils;

import java.util.List;
import com.fentevel.app.page.Activity_PictureWorldWebView;

public class PictureWorldActivity extends BaseActivity<PictureWorldPresenter> implements PictureWorldView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Null until the first successful response; each later success replaces it rather than
     * appending to it.
     */
    private List<PictureWorldResponse.DataBean.PictureWorld> list;

    @Override
    protected PictureWorldPresenter createPresenter() {
        return new PictureWorldPresenter(this);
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
        // Pull-up loading is switched off, so only the pull-down refresh gesture triggers a
        // request.
        XRefreshView.setPullLoadEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Reloads the whole list; the other refresh callbacks below are left empty.
                presenter.getPictureWorld();
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }


        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Before any data has arrived, taps are ignored.
                if (list!=null){
                    PictureWorldResponse.DataBean.PictureWorld pictureWorld = list.get(position);
                    Intent intent = new Intent(PictureWorldActivity.this, Activity_PictureWorldWebView.class);
                    intent.putExtra("title",pictureWorld.getTitle());
                    intent.putExtra("url",pictureWorld.getPic_url());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        presenter.getPictureWorld();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_world;
    }

    @Override
    public void onGetPictureWorldSuccess(PictureWorldResponse pictureWorldResponse) {
        // Both indicators are stopped first, so the spinner ends whether the response succeeds,
        // fails or carries no data.
        XRefreshView.stopRefresh();
        XRefreshView.stopLoadMore();
        if (pictureWorldResponse.isStatus()){
            PictureWorldResponse.DataBean data = pictureWorldResponse.getData();
            if (data!=null){
                // A new adapter is built over the new list each time instead of updating the old
                // one, which keeps the adapter and this field pointing at the same list.
                list = data.getList();
                Adapter_PictureWorld adapter_pictureWorld = new Adapter_PictureWorld(this, list);
                listview.setAdapter(adapter_pictureWorld);
            }
        }else {
            // On failure, the previous list and adapter stay on screen and the response's des text
            // is shown as a toast.
            ToastUtils.showShort(this,pictureWorldResponse.getDes());
        }
    }
}
