/*
 * Lists the user's recorded tracks and lets each one be viewed on the main map, deleted, or
 * exported as a KML file. On start the presenter is asked for the server list, and its success
 * callback saves any returned trackers through TrackerOverlayHelper. The list is then always built
 * from the local TrackerDao table, so what appears reflects the database rather than the raw
 * response. Tapping a row opens a TrackerNewDialog whose three callbacks lead to map focusing,
 * deletion or export. Deletion removes the row locally, rebuilds the list and broadcasts a
 * refresh.
 */
package com.fentevel.app.page;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.adapter.TrackerAdapter;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Tracker;
import com.fentevel.app.bean.MyTrackersResp;
import com.fentevel.app.bean.SimpleResp;
import com.fentevel.app.bean.Tracker;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.TrackerDao;
import com.fentevel.app.core.import_engine.CustomKmlDocument;
import com.fentevel.app.core.import_engine.KmlLabelExporter;
import com.fentevel.app.custom_view.my_dg.ExportNameDialog;
import com.fentevel.app.custom_view.my_dg.TrackerNewDialog;
import com.fentevel.app.mvp.tracker.TrackerPresenter;
import com.fentevel.app.mvp.tracker.TrackerView;
import com.fentevel.app.helper.BroadcastSender;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.tracker.TrackOverlayManager;
import com.fentevel.app.tracker.TrackerOverlayHelper;
import com.fentevel.app.util.ToastUtil;
import com.fentevel.app.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.overlay.PolyOverlayWithIW;

public class Activity_MyTrackers extends BaseActivity<TrackerPresenter> implements TrackerView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.no_content)
    LinearLayout noContent;
    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tracker;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected TrackerPresenter createPresenter() {
        return new TrackerPresenter(this);
    }

    @Override
    protected void initView() {
        // Requests the list for the stored user id; rows are drawn only once getTrackerListSuccess
        // is called back.
        presenter.loadTrackers(UserHelper.getUserId(this));
    }


    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new com.hjq.bar.OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // The right title-bar button has no feature behind it and only shows a long toast.
                ToastUtil.showToastTextLong(Activity_MyTrackers.this, "敬请期待!");
            }
        });
    }

    @Override
    public void showError(String s) {
        super.showError(s);
    }

    @Override
    public void getTrackerListSuccess(MyTrackersResp data) {

        // A null response or null body skips the save but still falls through to show the local
        // table, so trackers stored earlier stay visible.
        if(data != null && data.getData() != null){
            List<Tracker> trackers = data.getData().getList();
            if (trackers != null) {
                TrackerOverlayHelper.saveTrackers(trackers);
            }
        }
        showData(TrackerDao.getInstance().findAll());
    }


    /**
     * Switches between the empty placeholder and the list, and hides the ListView when the list is
     * empty. Each call builds a new adapter and click listener over the given list, and row
     * positions index into that same list.
     */
    private void showData(List<DB_Tracker> list) {

        if (list.size() != 0) {
            noContent.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);

            TrackerAdapter adapter = new TrackerAdapter(this, list);
            listview.setAdapter(adapter);

            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    TrackerNewDialog tc = new TrackerNewDialog(Activity_MyTrackers.this, list.get(position));
                    tc.show();
                    tc.setListener(new TrackerNewDialog.OperationListener() {
                        @Override
                        public void onLook(DB_Tracker tracker) {
                            // The cast requires AppState.mapView to have been created by an
                            // Activity_Main; any other context throws a ClassCastException.
                            Activity_Main context = (Activity_Main)AppState.mapView.getContext();

                            // focusTrack is keyed by the tracker id as a string. When it returns
                            // true the track is taken as already drawn, so the map is not redrawn.
                            // Only a false result draws the track, shows its detail and zooms to
                            // it.
                            boolean isFocus = TrackOverlayManager.getInstance().focusTrack(tracker.getTrackerId()+"");
                            if(!isFocus){
                                PolyOverlayWithIW overlay = TrackOverlayManager.getInstance().drawTrack(context,tracker);
                                TrackOverlayManager.getInstance().showTrackDetail(context,tracker);
                                BoundingBox boundingBox = overlay.getBounds();
                                // Zooms only when the drawn overlay reports bounds; false means
                                // the jump is not animated.
                                if(boundingBox != null){
                                    AppState.mapView.zoomToBoundingBox(boundingBox,false);
                                }
                            }
                            // Brings Activity_Main forward, then selects bottom tab 0 and shows
                            // the home fragment, so the map holding the track is what the user
                            // sees.
                            startActivity(new Intent(Activity_MyTrackers.this, Activity_Main.class));
                            FragmentSwitcher.selectTab(AppState.bottomNavigation, 0);
                            FragmentSwitcher.showFragment(AppState.fragmentManager, AppState.homeFragmentTag);
                        }

                        @Override
                        public void onDelete(DB_Tracker tracker) {
                            deleteNew(tracker);

                        }

                        @Override
                        public void onExport(DB_Tracker tracker) {
                            showExportNew(tracker);
                        }

                    });

                }
            });

        } else {
            noContent.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    /**
     * The server delete is started and the local row is removed in the same step, without waiting
     * for the server. The list is rebuilt at once, and deleteTrackerSuccess later shows the
     * server's message. The broadcast tells other screens that tracker data changed.
     */
    private void deleteNew(DB_Tracker tracker) {
        presenter.deleteTracker(tracker.getTrackerId());
        TrackerDao.getInstance().delete(tracker);
        showOrRefreshData();

        BroadcastSender.sendTrackerRefreshBroadcast(context);
    }

    @Override
    public void deleteTrackerSuccess(SimpleResp data) {
        ToastUtil.showToastTextLong(Activity_MyTrackers.this,data.getDes());
    }

    /**
     * Asks for a file name and exports the track once the user confirms; the dialog closes after
     * either outcome.
     */
    private void showExportNew(DB_Tracker tracker) {
        ExportNameDialog exportNameDialog = new ExportNameDialog(Activity_MyTrackers.this);
        exportNameDialog.show();
        exportNameDialog.setExportNameListener(new ExportNameDialog.ExportNameListener() {
            @Override
            public void onConfirm(String name) {
                // Wraps the track as a single label of type 2, whose lines are the tracker's
                // points, titled with the entered name.
                CustomKmlDocument kmlDoc = new CustomKmlDocument();
                DB_Lable lable = new DB_Lable();
                lable.setTitle(name);
                lable.setType(2);
                lable.setLines(tracker.getPoints());
                ArrayList<DB_Lable> poiMarkers = new ArrayList<>();
                poiMarkers.add(lable);
                boolean exported = KmlLabelExporter.getInstance().exportToKml(Activity_MyTrackers.this,kmlDoc, poiMarkers,name);
                // This path is built only for the toast text and is not passed to the exporter.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/六寸地图/导出/"+name+".kml";
                ToastUtil.showToastTextShort(Activity_MyTrackers.this,exported?"导出成功，路径为："+path:"导出失败！");
                exportNameDialog.dismiss();
            }
        });
    }

    /**
     * Re-reads every row from the DAO so the list matches the database after a deletion.
     */
    private void showOrRefreshData() {
        List<DB_Tracker> list = TrackerDao.getInstance().findAll();
        showData(list);
    }

}
