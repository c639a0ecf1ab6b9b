/*
 * Lists offline map files found in two download folders, and lets the user delete one or open it
 * on the main map. initData gathers candidate file paths. contentView then turns each path into an
 * OfflineMapDetailBean, using JSON stored in SettingsStore under the file name when there is any.
 * Otherwise it parses the file name, or uses defaults for .mbtiles files. Tapping a row switches
 * the map view held in AppState to offline use and returns to Activity_Main. The adapter's delete
 * removes the file first and then its row.
 */
package com.fentevel.app.page;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.fentevel.app.R;
import com.fentevel.app.bean.OfflineMapDetailBean;
import com.fentevel.app.config.AppState;
import com.fentevel.app.config.StoragePaths;
import com.fentevel.app.helper.FragmentSwitcher;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.offline.OfflineMapManager;
import com.fentevel.app.map.overlay.LocationOverlayHelper;
import com.fentevel.app.page_base.BasePresenter;
import com.fentevel.app.page_base.BaseActivity;
import com.fentevel.app.util.CommonUtils;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polygon;

public class Activity_MyOfflineMaps extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.no_content)
    LinearLayout noContent;

    /**
     * Rebuilt by each contentView call that finds paths, and stays null when none are found.
     */
    private ArrayList<OfflineMapDetailBean> list;
    private OfflineMapAdapter adapter_my_offline_map;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_offline_map;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setImmersionBarColor() {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        initData();
        contentView();
    }
    /**
     * Filled by initData and read by contentView. initData clears it first, so running initView
     * again does not duplicate paths.
     */
    ArrayList<String> downloadFilePathList=new ArrayList<String>();
    private void initData( ) {
        // The two folders use different filters. The app's download folder keeps paths containing
        // .sqlite or .mbtiles, while the public fentevel/download folder keeps only names
        // containing both _title: and _time:. Paths containing journal are skipped in both, so a
        // file such as a.sqlite-journal is excluded even though it contains .sqlite.
        List<String> paths = FileUtils.listFilePaths(StoragePaths.downloadDir);
        List<String> pathsPublic = FileUtils.listFilePaths(Environment.getExternalStorageDirectory().getPath() + "/fentevel/download/");
        downloadFilePathList.clear();
        if (paths!=null&&paths.size()!=0){
            for (String childPath:paths) {
                if (!childPath.contains("journal")){
                    if (childPath.contains(".sqlite")||childPath.contains(".mbtiles")){
                        downloadFilePathList.add(childPath);
                    }

                }

            }
        }
        if (pathsPublic!=null&&pathsPublic.size()!=0){
            for (String childPath:pathsPublic) {
                if (!childPath.contains("journal")){
                    if (childPath.contains("_title:")&&childPath.contains("_time:")){
                        downloadFilePathList.add(childPath);
                    }

                }

            }
        }
    }

    private void contentView() {
        if (downloadFilePathList.size()!=0){
            list = new ArrayList<OfflineMapDetailBean>();
            for (String path1 : downloadFilePathList) {
                File file=new File(path1);
                String  value=file.getName();
                // Only the file name is used as the key, so files with the same name in the two
                // folders share the same stored details.
                String get = SettingsStore.getInstance(this).get(value, "");
                if (!TextUtils.isEmpty(get)) {
                    // Stored details take priority over anything the file name says.
                    OfflineMapDetailBean bean=  new Gson().fromJson(get, OfflineMapDetailBean.class);
                    list.add(bean);
                } else {
                    // Without stored details, read them from the file name: <map name>_title:<title>_time:<millis>.sqlite
                    if (!TextUtils.isEmpty(path1)&&path1.endsWith(".sqlite")){
                        // Example: ".../download/osm_title:Park_time:12345.sqlite" gives mapName
                        // "osm", title "Park" and createTime 12345. A file whose time is not
                        // numeric is not listed.
                        String[] split0 = path1.split("download/");
                        if (split0!=null&&split0.length==2&&split0[1]!=null){
                            String[] split = split0[1].split("_title:");
                            if (split!=null&&split.length==2){
                                String mapName = split[0];
                                String[] split2 = split[1].split("_time:");
                                if (split2!=null&&split2.length==2){
                                    String title = split2[0];
                                    String[] split3 = split2[1].split(".sqlite");
                                    if (split3!=null&&split3[0]!=null){
                                        String time = split3[0];
                                        OfflineMapDetailBean offlineMapDetailBean = new OfflineMapDetailBean();
                                        offlineMapDetailBean.setPath(path1);
                                        offlineMapDetailBean.setMapName(mapName);
                                        offlineMapDetailBean.setTitle(title);
                                        try {
                                            offlineMapDetailBean.setCreateTime(Long.parseLong(time));
                                        } catch (NumberFormatException e) {
                                            continue;
                                        }
                                        list.add(offlineMapDetailBean);

                                    }

                                }
                            }
                        }

                    }else if (!TextUtils.isEmpty(path1)&&path1.endsWith(".mbtiles")){
                        OfflineMapDetailBean offlineMapDetailBean = new OfflineMapDetailBean();
                        offlineMapDetailBean.setPath(path1);
                        offlineMapDetailBean.setMapName("暂无");
                        offlineMapDetailBean.setTitle(value);
                        offlineMapDetailBean.setCreateTime(CommonUtils.getCurrentTime());
                        list.add(offlineMapDetailBean);
                    }


                }
            }


            // The first call creates the adapter; later calls only notify it.
            if (adapter_my_offline_map==null){
                adapter_my_offline_map = new OfflineMapAdapter(this, list);
                listview.setAdapter(adapter_my_offline_map);
            }else{
                adapter_my_offline_map.notifyDataSetChanged();
            }
            // Every path can be dropped during parsing, so emptiness is checked again here and not
            // only on the path list.
            if (list.size()!=0){
                listview.setVisibility(View.VISIBLE);
                noContent.setVisibility(View.GONE);
            }else{
                listview.setVisibility(View.GONE);
                noContent.setVisibility(View.VISIBLE);
            }
        }else{
            listview.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
        }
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
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click stops the orientation provider and zooms to the map's stored points when
                // there are any. It then switches to offline tiles and returns to the main activity on the
                // home tab.
                LocationOverlayHelper.closeOrientationProvider();
                // Without a map view in AppState, a click only closes the orientation provider.
                if (AppState.mapView!=null){
                    List<GeoPoint> pointList = list.get(position).getList();

                    if(pointList!=null&&pointList.size()!=0){
                            // The polygon over the stored points is used only to get their
                            // bounding box; it is never added to the map.
                            Polygon polygon = new Polygon(AppState.mapView);
                            polygon.setPoints(pointList);
                            BoundingBox boundingBox = polygon.getBounds();
                            AppState.mapView.zoomToBoundingBox(boundingBox, true);
                            AppState.mapView.getController().animateTo(boundingBox.getCenter());
                    }
                    // With its data connection off, the map no longer fetches tiles over the
                    // network. OfflineMapManager.scanOfflineMaps is then given the map view and
                    // the context.
                    AppState.mapView.setUseDataConnection(false);
                    OfflineMapManager.getInstance().scanOfflineMaps(AppState.mapView, context);
                    // The shared offline flag is set, and the shared switch is checked when it
                    // exists, so both match the new mode.
                    AppState.offlineMapOpen = true;

                    if (AppState.switchButton != null)
                        AppState.switchButton.setChecked(true);
                    ToastUtil.showToastTextLong(context, "已开启离线模式");
                    Intent intent = new Intent(Activity_MyOfflineMaps.this, Activity_Main.class);
                     startActivity(intent);


                    ToastUtil.showToastTextLong(Activity_MyOfflineMaps.this, "离线模式已开启!");
                    // These run right after startActivity returns. They select the first tab of
                    // the bottom navigation in AppState and show the home fragment through its
                    // fragment manager.
                    FragmentSwitcher.selectTab(AppState.bottomNavigation, 0);
                    FragmentSwitcher.showFragment(AppState.fragmentManager, AppState.homeFragmentTag);

                }
            }
        });



    }


    /**
     * Bound to the activity's list instance, so deleting a row removes it from that same list.
     */
    static class OfflineMapAdapter extends BaseAdapter{


        private ArrayList<OfflineMapDetailBean> list;
        private Context context;

        public OfflineMapAdapter(Context context, ArrayList<OfflineMapDetailBean> list) {

            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OfflineMapViewHolder holder ;

            if (convertView==null){
                convertView=View.inflate(context, R.layout.adapter_offline_map,null);
                holder=new OfflineMapViewHolder();
                holder.descView=convertView.findViewById(R.id.tv_offline_map_des);
                holder.titleView=convertView.findViewById(R.id.tv_offline_map_category_name);
                holder.mapOriView=convertView.findViewById(R.id.tv_map_ori);
                holder.deleteLayout=convertView.findViewById(R.id.rl_delete);
                convertView.setTag(holder);
            }else{
                holder=(OfflineMapViewHolder) convertView.getTag();
            }
            OfflineMapDetailBean bean = list.get(position);
            holder.titleView.setText("名称："+bean.getTitle());
            holder.mapOriView.setText("地图源："+bean.getMapName());


            // createTime is passed to CommonUtils.formatTimestamp as its decimal string.
            holder.descView.setText("下载时间："+CommonUtils.formatTimestamp(""+bean.getCreateTime()));

            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(bean);
                }
            });


            return convertView;
        }

        private void delete(OfflineMapDetailBean bean){

            // The positive button deletes the file at the bean's path. The row is removed only
            // when FileUtils.delete returns true; otherwise a failure toast is shown and the list
            // stays as it was.
            new AlertDialog.Builder(context)
                    .setTitle("删除离线地图")
                    .setMessage("确定删除当前离线地图数据吗?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            boolean b = FileUtils.delete(bean.getPath());
                            if (b){
                                ToastUtil.showToastTextLong(context,"删除成功");

                                list.remove(bean);
                                notifyDataSetChanged();

                            }else{
                                ToastUtil.showToastTextLong(context,"删除失败，请稍后再试");
                            }

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        }

        static class OfflineMapViewHolder{
            TextView mapOriView;
            TextView titleView;
            TextView descView;
            RelativeLayout deleteLayout;
        }
    }


}
