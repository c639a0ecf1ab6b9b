/*
 * Manages downloadable offline airspace region packs in a window pinned to the bottom of the
 * screen at 80% of its height. `initView` finds the views, attaches `RegionAdapter` and calls
 * `loadCatalog`, which posts an empty JSON body to `getUomRegions` on an IO thread and handles the
 * result on the main thread. For each row, the adapter asks `OfflineRegionStore` for the region's
 * status and shows a download, update or delete action. A download switches its row to a progress
 * state, runs on an IO thread, and posts progress and the outcome back through `runOnUiThread`. A
 * successful save or delete reloads `OfflineMapManager` right away, sets `changed`, and causes
 * another reload in `onStop`.
 */
package com.fentevel.app.page;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.fentevel.app.R;
import com.fentevel.app.core.offline.OfflineMapManager;
import com.fentevel.app.core.offline.RegionStatus;
import com.fentevel.app.core.offline.OfflineRegionStore;
import com.fentevel.app.bean.UomRegionResp;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.net.Net_Retrofit;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.page_base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class Activity_UomRegionManager extends BaseActivity {

    /**
     * This is the adapter's backing list. It is replaced only in `onCatalogLoaded` on the main
     * thread, followed by `notifyDataSetChanged`.
     */
    private final List<UomRegionResp.DataBean.ListBean> regions = new ArrayList<>();
    /**
     * It is `volatile` because `runDownload` sets it on an IO thread and `onStop` reads it on the
     * main thread. Nothing sets it back to false, so after one change every later `onStop`
     * reloads.
     */
    private volatile boolean changed;

    private ImageButton closeButton;
    private TextView hint;
    private ListView listView;
    private ProgressBar loading;
    private RegionAdapter adapter;

    private void onCloseClick(View view) {
        finish();
    }

    private void updateDownloadProgress(TextView subText, long downloaded, long total) {
        // Called from the download thread, so the text is posted to the UI thread. For example,
        // 3,500,000 of 10,000,000 bytes gives 350,000,000 / 10,000,000 = 35, shown as 35%. An
        // unknown total (0 or less) shows no percent, which also avoids dividing by zero.
        runOnUiThread(() -> subText.setText(total > 0
                ? "下载中 " + (downloaded * 100 / total) + "%"
                : "下载中…"));
    }

    private void delete(UomRegionResp.DataBean.ListBean data) {
        // If the store reports failure, only a toast is shown and `changed` stays as it was.
        if (!OfflineRegionStore.delete(this, data.getRegionSlug())) {
            ToastUtils.show(this, "删除离线数据失败");
            return;
        }
        changed = true;
        OfflineMapManager.getInstance().reload();
        ToastUtils.show(this, data.getRegionName() + "适飞数据已删除");
        // Rebuilding the list makes `getView` read the region's status again, so the row switches
        // to its new action.
        adapter.notifyDataSetChanged();
    }

    private void download(UomRegionResp.DataBean.ListBean data, View row) {
        TextView action = row.findViewById(R.id.tv_region_action_download);
        TextView sub = row.findViewById(R.id.tv_region_sub);
        ProgressBar progress = row.findViewById(R.id.pb_region_downloading);
        // The row switches to its in-progress state here on the UI thread. runDownload is handed
        // to Schedulers.io() instead of running in this call.
        action.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        sub.setText("下载中…");

        io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> runDownload(data, sub, progress, action));
    }

    /**
     * Runs on the UI thread after `runDownload` returns. `notifyDataSetChanged` rebinds the row,
     * and `getView` hides the progress bar and shows the new status.
     */
    private void onSaveSucceeded(UomRegionResp.DataBean.ListBean data) {
        OfflineMapManager.getInstance().reload();
        ToastUtils.show(this, data.getRegionName() + "适飞数据已保存");
        adapter.notifyDataSetChanged();
    }

    private void onDownloadFailed(ProgressBar progress, TextView action, Exception e) {
        progress.setVisibility(View.GONE);
        action.setVisibility(View.VISIBLE);
        // The action keeps the click listener set in `getView`, so tapping "重试" starts the same
        // download again.
        action.setText("重试");
        ToastUtils.show(this, e.getMessage());
    }

    private void runDownload(UomRegionResp.DataBean.ListBean data, TextView sub,
                             ProgressBar progress, TextView action) {
        try {
            // A normal return from `downloadRegion` counts as success and any exception as
            // failure. The progress lambda receives the downloaded and total byte counts.
            OfflineRegionStore.downloadRegion(data, this, (downloaded, total) ->
                    updateDownloadProgress(sub, downloaded, total));
            changed = true;
            runOnUiThread(() -> onSaveSucceeded(data));
        } catch (Exception e) {
            runOnUiThread(() -> {
                sub.setText("下载失败");
                onDownloadFailed(progress, action, e);
            });
        }
    }

    private void onCatalogLoaded(UomRegionResp body) throws Exception {
        // The list is cleared first, so any response other than code 0 with data leaves the list
        // empty and shows the empty hint.
        regions.clear();
        if (body != null && body.getCode() == 0 && body.getData() != null) {
            regions.addAll(body.getData());
        }
        loading.setVisibility(View.GONE);
        hint.setText(regions.isEmpty() ? "暂无可下载数据，请稍后重试" : "数据下载后完全离线可用，建议在WiFi环境下下载");
        listView.setVisibility(regions.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void loadCatalog() {
        // The list is hidden and the spinner shown until either `onCatalogLoaded` or
        // `onCatalogError` runs.
        hint.setText("正在获取可下载的省级适飞区数据…");
        loading.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "{}");
        // The request is subscribed on Schedulers.io(), and results are observed on AndroidSchedulers.mainThread() before any
        // view is touched.
        Net_Retrofit.getInstance().getApiService().getUomRegions(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCatalogLoaded, this::onCatalogError);
    }

    private void onCatalogError(Throwable e) throws Exception {
        // The list stays hidden because `loadCatalog` hid it, and this screen offers no retry of
        // the catalog request.
        loading.setVisibility(View.GONE);
        hint.setText("获取数据列表失败，请检查网络后重试");
    }

    private String sizeText(long bytes) {
        // A size of zero or less shows the unpublished label instead of a size.
        if (bytes <= 0) {
            return "待发布";
        }
        // For example, 5,242,880 bytes / 1024 / 1024 gives 5.0 MB. `Locale.CHINA` keeps `.` as the
        // decimal mark.
        return String.format(Locale.CHINA, "%.1f MB", bytes / 1024d / 1024d);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uom_region_manager;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.btn_close_uom_picker);
        hint = findViewById(R.id.tv_uom_region_hint);
        listView = findViewById(R.id.lv_uom_regions);
        loading = findViewById(R.id.pb_uom_picker_loading);
        adapter = new RegionAdapter();
        listView.setAdapter(adapter);
        // The adapter is attached before the request starts, so the result can refresh it.
        loadCatalog();
    }

    @Override
    protected void addListener() {
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Window size and gravity are set here, and the screen is left unchanged if there is no
        // window.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width and 80% of the screen height; a 2400 px tall screen gives a 1920 px tall
        // window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().heightPixels * 0.8F));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (changed) {
            // 数据有变动时在关闭界面时重新加载
            OfflineMapManager.getInstance().reload();
        }
    }

    private class RegionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads `regions` directly, so the list may change only on the main thread and must be
            // followed by `notifyDataSetChanged`.
            return regions.size();
        }

        @Override
        public Object getItem(int position) {
            return regions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private void onDownloadClick(UomRegionResp.DataBean.ListBean item, View row, View v) {
            download(item, row);
        }

        private void onUpdateClick(UomRegionResp.DataBean.ListBean item, View row, View v) {
            // An update goes through the same download path as a first download.
            download(item, row);
        }

        private void onDeleteClick(UomRegionResp.DataBean.ListBean item, View v) {
            delete(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null
                    ? convertView
                    : LayoutInflater.from(Activity_UomRegionManager.this).inflate(R.layout.item_uom_region, parent, false);

            UomRegionResp.DataBean.ListBean item = regions.get(position);
            TextView title = view.findViewById(R.id.tv_region_name);
            TextView sub = view.findViewById(R.id.tv_region_sub);
            TextView action = view.findViewById(R.id.tv_region_action_download);
            TextView deleteAction = view.findViewById(R.id.tv_region_action_delete);
            ProgressBar progress = view.findViewById(R.id.pb_region_downloading);

            title.setText(item.getRegionName());
            // The row may be recycled from another region, so the progress bar and both actions
            // are hidden before the status turns on what it needs.
            progress.setVisibility(View.GONE);
            action.setVisibility(View.GONE);
            deleteAction.setVisibility(View.GONE);

            // Status is read again each time the row binds, which lets a refresh after a download
            // or delete show the new state.
            RegionStatus status = OfflineRegionStore.getStatus(Activity_UomRegionManager.this, item);
            switch (status) {
                case UNAVAILABLE:
                    sub.setText("暂无数据");
                    break;
                case DOWNLOAD:
                    sub.setText(sizeText(item.getFileSizeBytes()));
                    action.setText("下载");
                    action.setVisibility(View.VISIBLE);
                    // The listener captures this item and this row view, which `download` then
                    // switches to its progress state.
                    action.setOnClickListener(v -> onDownloadClick(item, view, v));
                    break;
                case UPDATE:
                    sub.setText("发现新版本");
                    action.setText("更新");
                    action.setVisibility(View.VISIBLE);
                    action.setOnClickListener(v -> onUpdateClick(item, view, v));
                    break;
                // Any status other than the three named cases is treated as downloaded, and only
                // the delete action is offered.
                default:
                    sub.setText("已下载，可离线使用");
                    deleteAction.setVisibility(View.VISIBLE);
                    deleteAction.setOnClickListener(v -> onDeleteClick(item, v));
                    break;
            }
            return view;
        }
    }
}
