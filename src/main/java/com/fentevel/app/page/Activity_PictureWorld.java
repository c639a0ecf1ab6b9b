/*
 * Shows a grid of picture-world entries fetched by the presenter, with pull-down refresh reloading
 * the same list. Tapping an entry opens Activity_PictureWorldWebView with its title and content
 * URL, or the login screen when the user has no token. Each successful response replaces both the
 * list field and the grid adapter. The click handler reads from that field, so positions stay
 * matched to what is displayed.
 */
package com.fentevel.app.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.PictureWorldResp;
import com.fentevel.app.pictureworld.PictureWorldPresenter;
import com.fentevel.app.pictureworld.PictureWorldView;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.List;

/**
 * 图片世界列表界面
 */
public class Activity_PictureWorld extends BaseActivity<PictureWorldPresenter> implements PictureWorldView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.grid_view)
    GridView gridView;

    /**
     * Set only by a successful response with a body; until then it is null and taps on the grid
     * are ignored.
     */
    private List<PictureWorldResp.DataBean.ListBean> list;

    @Override
    protected PictureWorldPresenter createPresenter() {
        return new PictureWorldPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_world;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {

        presenter.loadPictureWorld();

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

        // Pull-up loading is turned off, so only the pull-down onRefresh() below reloads data; the
        // other callbacks do nothing.
        XRefreshView.setPullLoadEnable(false);// 上拉加载禁用
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onRefresh() {
                presenter.loadPictureWorld();
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }


        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (list != null) {
                    // Without a token the login screen opens instead, and the tapped entry is not
                    // remembered.
                    if (!UserHelper.hasToken(Activity_PictureWorld.this)) {

                        startActivity(new Intent(Activity_PictureWorld.this, Activity_UserLogin.class));

                    } else {

                        PictureWorldResp.DataBean.ListBean listBean = list.get(position);
                        Intent intent = new Intent(Activity_PictureWorld.this, Activity_PictureWorldWebView.class);
                        intent.putExtra("title", listBean.getTitle());
                        intent.putExtra("url", listBean.getContent_url());
                        startActivity(intent);
                    }
                }

            }
        });

    }


    @Override
    public void onGetPictureWorldSuccess(PictureWorldResp data) {
        // Both indicators are stopped before the status is checked, so a failed response still
        // ends the spinner.
        XRefreshView.stopRefresh();
        XRefreshView.stopLoadMore();
        // A false status only shows the server's message, and the grid keeps its previous adapter.
        if (data.isStatus()) {
            PictureWorldResp.DataBean dataBean = data.getData();
            // A null body leaves the grid and list unchanged.
            if (dataBean != null) {
                list = dataBean.getList();
                PictureWorldAdapter adapter = new PictureWorldAdapter(Activity_PictureWorld.this, list);
                gridView.setAdapter(adapter);

            }
        } else {
            ToastUtil.showToastTextLong(Activity_PictureWorld.this, data.getDes());
        }


    }

    /**
     * Grid adapter that shows a title and a rounded image for each entry in the list it was given.
     */
    static class PictureWorldAdapter extends BaseAdapter {

        private List<PictureWorldResp.DataBean.ListBean> items;
        private Context context;

        public PictureWorldAdapter(Context context, List<PictureWorldResp.DataBean.ListBean> data) {

            this.context = context;
            items = data;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        static class PictureWorldViewHolder {
            TextView title;
            RoundedImageView image;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PictureWorldViewHolder holder = null;
            if (view == null) {
                // A view is inflated only when none is recycled, and its holder is kept in the tag
                // so later binds skip findViewById.
                view = View.inflate(context, R.layout.adapter_picture_world, null);
                holder = new PictureWorldViewHolder();
                holder.title = view.findViewById(R.id.tv_title);
                holder.image = view.findViewById(R.id.iv);
                view.setTag(holder);
            } else {
                holder = (PictureWorldViewHolder) view.getTag();
            }
            PictureWorldResp.DataBean.ListBean item = items.get(i);
            holder.title.setText(item.getTitle());
            // The jiazaizhong drawable is shown when the image fails to load.
            Glide.with(context).load(item.getPic_url()).apply(new RequestOptions().error(R.drawable.jiazaizhong))
                    .into(holder.image);
            return view;
        }

    }

}
