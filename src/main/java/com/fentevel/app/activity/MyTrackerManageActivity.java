/*
 * Lists the user's trackers fetched through the presenter. Each one can be shown on the main map,
 * deleted, exported as KML, or have its shown state sent back as an update. initView migrates
 * older tracker data, requests the list, and uploads locally saved tracks if the user is logged
 * in. The MMKV flag "sync_tracker_already", set only after a successful sync, stops that upload
 * from repeating. Each successful delete, update or sync reloads the list and broadcasts a
 * refresh. Tapping a row fetches its detail, and that detail dialog routes to look, delete or
 * export.
 */
package com.fentevel.app.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.Adapter_MyNewTracker;
import com.fentevel.app.base.BaseActivity;
import com.fentevel.app.bean.MyTrackersResponse;
import com.fentevel.app.bean.SimpleResponseResult;
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.bean.TrackerDetailResponse;
import com.fentevel.app.bean.TrackerNativeBeanNew;
import com.fentevel.app.bean.UserLabelPostBen;
import com.fentevel.app.component.dialog.ExportNameDialog;
import com.fentevel.app.component.dialog.TrackerNewDialog;
import com.fentevel.app.engine.SendBroadcastHelper;
import com.fentevel.app.engine.kml.KMLExportHelper;
import com.fentevel.app.engine.kml.MyKmlDocument;
import com.fentevel.app.engine.tracker.TrackerDrawHelper;
import com.fentevel.app.global.Constant;
import com.fentevel.app.global.Global;
import com.fentevel.app.helper.CompateOldDataHepler;
import com.fentevel.app.helper.TrackerSpHelper;
import com.fentevel.app.mvp.my_tracker_manage.MyTrackerPresenter;
import com.fentevel.app.mvp.my_tracker_manage.MyTrackerView;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.utils.SPManager;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.UserUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public class MyTrackerManageActivity extends BaseActivity<MyTrackerPresenter> implements MyTrackerView {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.no_content)
    LinearLayout noContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tracker;
    }

    @Override
    protected MyTrackerPresenter createPresenter() {
        return new MyTrackerPresenter(this);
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
                // The right title button retries the upload under the same conditions as initView:
                // not yet synced and logged in.
                boolean decodeBool = mmkv.decodeBool("sync_tracker_already", false);
                if (!decodeBool&& UserUtils.islogin(MyTrackerManageActivity.this)){
                    syncNativeTracker();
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

    /**
     * The default MMKV instance, assigned in initView. It is read by the title bar's right-click
     * handler and written by syncTrackersSuccess.
     */
    private MMKV mmkv;
    @Override
    protected void initView() {
        mmkv = MMKV.defaultMMKV();
        CompateOldDataHepler.getInstance().compateOldTracker(MyTrackerManageActivity.this);
        presenter.getTrackerList(UserUtils.getUserId(MyTrackerManageActivity.this));

        boolean decodeBool = mmkv.decodeBool("sync_tracker_already", false);
        if (!decodeBool&& UserUtils.islogin(MyTrackerManageActivity.this)){
            syncNativeTracker();
        }
    }

    /**
     * 同步本地保存的轨迹
     */
    private void syncNativeTracker() {
        // Nothing is sent when no stored data exists or its tracker list is null or empty. The
        // flag then stays false, so the check runs again on the next visit or right-button tap.
        TrackerNativeBeanNew nativeTrackerJson = TrackerSpHelper.getInstance().getNativeTrackerJson(MyTrackerManageActivity.this);
        if (nativeTrackerJson!=null&&nativeTrackerJson.getTrackers()!=null&&nativeTrackerJson.getTrackers().size()!=0){
            List<TrackerNativeBeanNew.Tracker> trackers = nativeTrackerJson.getTrackers();
            presenter.syncTrackers(MyTrackerManageActivity.this,trackers);
        }

    }

    /**
     * 删除轨迹
     */
    private void deleteNew(long id) {
        presenter.deleteTracker(id);
    }

    /**
     * 轨迹管理-轨迹列表项“更多”中的导出对话框
     * @param tracker
     */
    private void showExportNew(Tracker tracker) {
        ExportNameDialog exportNameDialog = new ExportNameDialog(MyTrackerManageActivity.this);
        exportNameDialog.show();
        exportNameDialog.setOnClickListener(new ExportNameDialog.OnClickListener() {
            @Override
            public void onSure(String name) {
                MyKmlDocument kmlDocument = new MyKmlDocument();
                List<GeoPoint> points = tracker.getPoints();
                List<UserLabelPostBen.Line> lineList = new ArrayList<>();
                ArrayList<UserLabelPostBen.LineBean> temp = new ArrayList<>();
                // Each GeoPoint becomes a LineBean with the same latitude and longitude, in the
                // same order. The whole track is exported as a single Line, and an empty point
                // list gives a line with no vertices.
                for (int j = 0; j < points.size(); j++) {
                    GeoPoint tmp = points.get(j);
                    UserLabelPostBen.LineBean point = new UserLabelPostBen.LineBean();
                    point.setLat(tmp.getLatitude());
                    point.setLng(tmp.getLongitude());
                    temp.add(point);
                }
                UserLabelPostBen.Line line = new UserLabelPostBen.Line();
                line.setLineBeans(temp);
                lineList.add(line);

                // The file goes into the export folder under the external storage root, named
                // after the dialog text. For example, the name "trip" gives
                // <root>/六寸地图/导出/trip.kml.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/六寸地图/导出/" + name + ".kml";
                boolean isSuccess = KMLExportHelper.getInstance().exportKML(context,kmlDocument, path,null,lineList,null);
                // On success the toast shows the full path, on failure a short message. The dialog
                // closes in both cases.
                ToastUtils.showLong(context,isSuccess?"导出成功,路径为："+path:"导出失败");
                exportNameDialog.dismiss();
            }
        });
    }

    /**
     * 更新轨迹状态
     * @param tracker
     */
    private void upDateStatueNew(Tracker tracker) {
        // A null tracker is ignored. Otherwise the whole Tracker object is serialised with Gson
        // and sent as the update body.
        if (tracker!= null){
            Gson gson = new Gson();
            String json = gson.toJson(tracker);
            presenter.updataTracker(json);
        }
    }

    @Override
    public void deleteTrackerSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(MyTrackerManageActivity.this,simpleResponseResult.getDes());
        // The server's description is toasted whatever the result. Only a true status reloads the
        // list and tells other screens to redraw their trackers.
        if (simpleResponseResult.getStatus()){
            presenter.getTrackerList(UserUtils.getUserId(MyTrackerManageActivity.this));
            SendBroadcastHelper.sendBCTrackerRefreshNew(MyTrackerManageActivity.this);
        }
    }

    @Override
    public void getTrackerListSuccess(MyTrackersResponse myTrackersResponse) {
        // A null response or null data returns early, and so does a null list below. In those
        // cases the previous adapter stays on screen.
        if (myTrackersResponse == null || myTrackersResponse.getData() == null){
            return;
        }
        List<Tracker> list = myTrackersResponse.getData().getList();
        if (list != null){
            // Each reload builds a fresh adapter and attaches new listeners, so the handlers
            // always refer to the newest list.
            Adapter_MyNewTracker adapter_myNewTracker = new Adapter_MyNewTracker(this, list);
            listview.setAdapter(adapter_myNewTracker);
            adapter_myNewTracker.setOnClickListener(new Adapter_MyNewTracker.OnClickListener() {
                @Override
                public void onShowOrNot(Tracker tracker) {
                    upDateStatueNew(tracker);
                }
            });
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Looks up the row in the same list that was handed to this adapter, then asks
                    // the presenter for that tracker's detail.
                    Tracker tracker = list.get(position);
                    presenter.getTrackerDetail(tracker.getId());
                }
            });
        }
    }

    @Override
    public void getTrackerDetail(TrackerDetailResponse trackerDetailResponse) {
        // The dialog opens only when status is true and a detail object is present.
        if (!trackerDetailResponse.isStatus() || trackerDetailResponse.getData() == null || trackerDetailResponse.getData().getList() == null){
            return;
        }
        Tracker detail = trackerDetailResponse.getData().getList();
        TrackerNewDialog trackerNewDialog = new TrackerNewDialog(MyTrackerManageActivity.this, detail);
        trackerNewDialog.show();
        trackerNewDialog.setOnClickListener(new TrackerNewDialog.OnClickListener() {
            @Override
            public void onLook(Tracker tracker) {
                // Global.osmMapView's context is cast to MainActivity. If that map belongs to
                // another activity the cast throws ClassCastException, and a null
                // Global.osmMapView throws NullPointerException.
                MainActivity context = (MainActivity) Global.osmMapView.getContext();
                TrackerDrawHelper.getInstance().drawNew(context,tracker);
                TrackerDrawHelper.getInstance().showTrackerDetailNew(context,tracker);
                // Once the track is drawn, MainActivity is brought forward. The global bottom
                // navigation and fragment manager then switch to the first tab and first fragment,
                // where the drawn map lives.
                startActivity(new Intent(MyTrackerManageActivity.this,MainActivity.class));
                FragmentSwitcher.selectTab(Global.bottomNavigation, 0);
                FragmentSwitcher.showFragment(Global.fragmentManage, Global.firstFragment);
            }

            @Override
            public void onDelete(Tracker tracker) {
                deleteNew(tracker.getId());
            }

            @Override
            public void onExport(Tracker tracker) {
                showExportNew(tracker);
            }
        });
    }

    @Override
    public void syncTrackersSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(MyTrackerManageActivity.this,simpleResponseResult.getDes());
        if (simpleResponseResult.getStatus()){
            presenter.getTrackerList(UserUtils.getUserId(MyTrackerManageActivity.this));
            SendBroadcastHelper.sendBCTrackerRefreshNew(MyTrackerManageActivity.this);
            // The flag is set and the local tracker JSON emptied only after a successful upload. A
            // failed sync therefore keeps the local tracks for another attempt.
            mmkv.encode("sync_tracker_already", true);
            SPManager.getInstance(context).setValue(Constant.TrackerSpNameJson,"");
        }
    }

    @Override
    public void updataTrackerSuccess(SimpleResponseResult simpleResponseResult) {
        ToastUtils.showShort(MyTrackerManageActivity.this, simpleResponseResult.getDes());
        if (simpleResponseResult.getStatus()){
            presenter.getTrackerList(UserUtils.getUserId(MyTrackerManageActivity.this));
            SendBroadcastHelper.sendBCTrackerRefreshNew(MyTrackerManageActivity.this);
        }

    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }
}
