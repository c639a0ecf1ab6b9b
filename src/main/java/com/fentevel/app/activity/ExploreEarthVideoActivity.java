/*
 * Shows a pull-to-refresh, load-more list of videos for the position held in Global. initView
 * requests page 0. Pulling down clears listAll and requests page 0 again, and pulling up requests
 * the next page. Each successful response is appended to listAll, and a new adapter over the whole
 * list is set on the ListView. Back presses go first to the Jzvd player, and onPause releases all
 * players.
 */
package com.fentevel.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.andview.refreshview.XRefreshView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_ExploreEarthVideo;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.ExploreEarthVideoResponse;
import com.fentevel.app.global.Global;
import com.fentevel.app.mvp.explore_earth_video.ExploreEarthVideoPresenter;
import com.fentevel.app.mvp.explore_earth_video.ExploreEarthVideoView;
import com.fentevel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExploreEarthVideoActivity extends BaseActivity<ExploreEarthVideoPresenter> implements ExploreEarthVideoView {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;

    /**
     * Holds every page fetched since the last refresh; each adapter is built over this list.
     */
    ArrayList<ExploreEarthVideoResponse.DataBean.ContentBean> listAll = new ArrayList<>();
    /**
     * Tracks the index of the last page requested; refresh resets it to 0 and each load-more
     * raises it before requesting.
     */
    private int page = 0;
    private Adapter_ExploreEarthVideo adapter_exploreEarthVideo;

    @Override
    protected ExploreEarthVideoPresenter createPresenter() {
        return new ExploreEarthVideoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explore_earth_video;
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

        // Enables the pull-up gesture that calls onLoadMore.
        XRefreshView.setPullLoadEnable(true);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                listAll.clear();
                page = 0;
                // The adapter is null until the first successful response; notifying it here shows
                // the emptied list before the new page arrives.
                if (adapter_exploreEarthVideo != null) {
                    adapter_exploreEarthVideo.notifyDataSetChanged();
                }
                // Uses the latitude and longitude Global holds at refresh time.
                presenter.getEarthExploreVideo(0, Global.latitude, Global.longitude);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Requests the page after the last one requested, and the response is appended to
                // whatever listAll already holds.
                page++;
                presenter.getEarthExploreVideo(page, Global.latitude, Global.longitude);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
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
        presenter.getEarthExploreVideo(0, Global.latitude, Global.longitude);
    }

    @Override
    public void onGetExploreVideoSuccess(ExploreEarthVideoResponse response) {
        // Both indicators are stopped first, so the spinner ends even when the response is an
        // error.
        XRefreshView.stopRefresh();
        XRefreshView.stopLoadMore();
        // Success means errcode 0 with non-null data. Any other response shows errmsg in a short
        // toast and leaves listAll unchanged.
        if (response.getErrcode() == 0 && response.getData() != null) {

            List<ExploreEarthVideoResponse.DataBean.ContentBean> contentList = response.getData().getContent();
            listAll.addAll(contentList);
            // A new adapter over the full listAll is set each time; for example, after pages 0 and
            // 1 of 10 items each, it shows 20 rows.
            adapter_exploreEarthVideo = new Adapter_ExploreEarthVideo(this, listAll);
            listview.setAdapter(adapter_exploreEarthVideo);
        } else {
            ToastUtils.showShort(this, response.getErrmsg());
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports that it handled the press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player so nothing keeps playing while the screen is not in front.
        Jzvd.releaseAllVideos();
    }
}
