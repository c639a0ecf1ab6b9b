/*
 * Shows a paged list of explore videos for AppState's latitude and longitude, loaded through
 * ExploreVideoPresenter, with pull-to-refresh and load-more from XRefreshView. Page 0 is requested
 * on start and on refresh. Load-more requests nextPage, which advances only after a successful
 * response. Each success appends to listAll and sets a new VideoListAdapter on the list. Tapping a
 * thumbnail opens Activity_VideoPlay, and Jzvd handles the back press and releases players on
 * pause.
 */
package com.fentevel.app.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.andview.refreshview.XRefreshView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.ExploreEarthVideoBean;
import com.fentevel.app.bean.ExploreEarthVideoResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.explorevideo.ExploreVideoPresenter;
import com.fentevel.app.explorevideo.ExploreVideoView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_ExploreEarthVideo extends BaseActivity<ExploreVideoPresenter> implements ExploreVideoView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    /**
     * Items from every loaded page in order. Each VideoListAdapter holds this same list, so
     * clearing it empties the adapter too.
     */
    ArrayList<ExploreEarthVideoResp.DataBean.ContentBean> listAll = new ArrayList<>();
    private VideoListAdapter adapter_exploreEarthVideo;
    /**
     * Next page to request. For example, the first load fetches page 0 and sets this to 1, and the
     * following load-more fetches page 1 and sets it to 2.
     */
    private int nextPage = 0;

    @Override
    protected ExploreVideoPresenter createPresenter() {
        return new ExploreVideoPresenter(this);
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });


        XRefreshView.setPullLoadEnable(true);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onHeaderMove(double fraction, int orientation) {
            }

            @Override
            public void onRelease(float fraction) {
            }

            @Override
            public void onLoadMore(boolean b) {
                presenter.fetchExploreVideo(nextPage, AppState.latitude, AppState.longitude);
            }

            @Override
            public void onRefresh(boolean b) {
            }

            // Clears the items and the page counter before requesting page 0, and notifies any
            // adapter so that the emptied list is drawn while the request is running.
            @Override
            public void onRefresh() {
                listAll.clear();
                nextPage = 0;
                if (adapter_exploreEarthVideo != null)
                    adapter_exploreEarthVideo.notifyDataSetChanged();
                presenter.fetchExploreVideo(0, AppState.latitude, AppState.longitude);
            }
        });

    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        presenter.fetchExploreVideo(0, AppState.latitude, AppState.longitude);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explore_earth_video;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onGetExploreVideoSuccess(ExploreEarthVideoResp resp) {
        // Both indicators stop on every response, whether it succeeds or fails.
        XRefreshView.stopRefresh();
        XRefreshView.stopLoadMore();

        if (resp.getErrcode() == 0 && resp.getData() != null) {
            List<ExploreEarthVideoResp.DataBean.ContentBean> content = resp.getData().getContent();
            listAll.addAll(content);
            // The counter moves only on success, so a failed page is requested again on the next
            // load-more.
            nextPage++;
            // A new adapter is built over the whole accumulated list on each success rather than
            // notifying the old one.
            adapter_exploreEarthVideo = new VideoListAdapter(this, listAll);
            listview.setAdapter(adapter_exploreEarthVideo);
        } else {
            ToastUtil.showToastTextShort(this, resp.getErrmsg());
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * getItem and getItemId are not used for lookups here: rows read the list directly by
     * position.
     */
    public static class VideoListAdapter extends BaseAdapter {

        private List<ExploreEarthVideoResp.DataBean.ContentBean> videos;
        private Context context;

        public VideoListAdapter(Context context, List<ExploreEarthVideoResp.DataBean.ContentBean> videos) {
            this.context = context;
            this.videos = videos;
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            VideoViewHolder viewHolder;
            View root = convertView;
            // A new row is inflated only when there is no recycled view, and the holder stored in
            // its tag avoids repeated findViewById calls.
            if (convertView == null) {
                root = View.inflate(context, R.layout.adapter_explore_earth_video, null);
                viewHolder = new VideoViewHolder();

                viewHolder.titleView = (TextView) root.findViewById(R.id.tv_title);
                viewHolder.timeView = (TextView) root.findViewById(R.id.tv_time);
                viewHolder.addressView = (TextView) root.findViewById(R.id.tv_address);
                viewHolder.thumbView = (NiceImageView) root.findViewById(R.id.iv_video);

                root.setTag(viewHolder);
            } else {
                viewHolder = (VideoViewHolder) root.getTag();
            }

            ExploreEarthVideoBean video = videos.get(position).getVideo();
            viewHolder.titleView.setText(video.getVideo_name());
            viewHolder.timeView.setText(video.getVideo_duration());
            viewHolder.addressView.setText(video.getVideo_position());
            // Shows the cover image, or the error drawable if loading fails.
            com.bumptech.glide.Glide.with(context).load(video.getCover_url()).apply(
                    new com.bumptech.glide.request.RequestOptions().error(R.drawable.jiazaizhong)
            ).into(viewHolder.thumbView);

            // The listener is set again on every bind, so a recycled row opens the video it
            // currently shows.
            viewHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Activity_VideoPlay.class);
                    intent.putExtra("url", video.getVideo_url());
                    intent.putExtra("title", video.getVideo_name());
                    intent.putExtra("picUrl", video.getCover_url());
                    context.startActivity(intent);
                }
            });

            return root;
        }

        static class VideoViewHolder {
            TextView titleView;
            TextView timeView;
            TextView addressView;
            NiceImageView thumbView;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
