/*
 * Lists map groups, each row showing the group name and a grid of its map details through a fresh
 * MapDetailAdapter. Tapping a detail switches the active map in a fixed order. AppState.latitude
 * and longitude are converted when the projection changes between EPSG:4326 and EPSG:3857, and
 * AppState takes the detail's fields. MapLayerManager then swaps the MapView source while keeping
 * the road layer's state, the list is redrawn, the detail is saved in SettingsStore under
 * AppState.googleMapInfoKey, and the OnMapSelectListener is told. Whether a tap may switch depends
 * on AppState.updateAvailable, the detail's VIP count and UserHelper.isVip.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.MapsResp;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.my_dg.VipChargeDialog;
import com.fentevel.app.custom_view.view.CustomGridView;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.map.overlay.MapLayerManager;
import com.fentevel.app.util.CoordinateConverter;
import com.fentevel.app.util.UserHelper;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class MapListAdapter extends BaseAdapter {
   /**
    * Serves as the Context for views, settings storage and the VIP dialog.
    */
   private Activity activity;
    /**
     * Passed to MapLayerManager for the source swap and the road layer check.
     */
    private MapView mapView;
    private List<MapsResp.DataBean.MapBean> maps;
    /**
     * Optional; each selection checks it for null before calling.
     */
    private OnMapSelectListener listener;
    /**
     * Projection in effect just before the latest switch, compared with the new one for
     * onProjectionChanged.
     */
    private String lastProjection;
   public MapListAdapter(Activity activity,MapView mapView,List<MapsResp.DataBean.MapBean> maps){
       this.activity=activity;
       this.mapView=mapView;
       this.maps=maps;

   }
   /**
    * Can be set at any time; the click handler reads the field when it runs, so the new listener
    * applies from the next tap.
    */
   public void setListener(OnMapSelectListener listener){
       this.listener=listener;
   }
    @Override
    public int getCount() {
        return maps.size();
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
   public View getView(final int position, View convertView, ViewGroup parent) {
       MapListViewHolder holder;
       if (convertView==null){
           convertView = View.inflate(activity, R.layout.adapter_map,null);
           holder = new MapListViewHolder();
           holder.gridView=(CustomGridView) convertView.findViewById(R.id.grid_view);
           holder.name=(TextView) convertView.findViewById(R.id.tv_map_name);
           convertView.setTag(holder);
       }else {
           holder = (MapListViewHolder) convertView.getTag();
       }
       // Final so the grid's click handler can read this group's detail list after the bind
       // returns.
       final MapsResp.DataBean.MapBean mapBean = maps.get(position);
       holder.name.setText(mapBean.getText());
       // A new MapDetailAdapter is built on every bind, so each notifyDataSetChanged makes the
       // grid re-read AppState.currentMapId for its highlight.
       holder.gridView.setAdapter(new MapDetailAdapter(activity, mapBean.getList()));
       holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
               // pos indexes the same list the inner MapDetailAdapter shows, so it names the
               // tapped detail.
               DB_MapDetail mapInfo=mapBean.getList().get(pos);
               int vip=mapInfo.getVipCount();
               // Read on every tap, though only the branch for non-zero VIP counts uses it.
               boolean isVip= UserHelper.isVip(activity);
               // Three cases decide whether the tap may switch maps: updateAvailable false allows
               // any detail, updateAvailable true with vipCount 0 allows it, and updateAvailable
               // true with a non-zero vipCount allows it only for VIP users; other users get
               // VipChargeDialog.
               if (AppState.updateAvailable){
                   if (vip==0){
                       // AppState.currentMapId holds the id of the selected detail, so tapping the
                       // map already in use does nothing.
                       if (AppState.currentMapId!=mapInfo.getId()){
                           // Converts the shared position when switching from EPSG:4326 to
                           // EPSG:3857; if the converter returns null, the old values stay. Any
                           // other projection pair, or an empty one, leaves the position as it is.
                           if (!TextUtils.isEmpty(AppState.mapProjection)&&!TextUtils.isEmpty(mapInfo.getProjection())
                           &&AppState.mapProjection.equals("EPSG:4326")&&mapInfo.getProjection().equals("EPSG:3857")){
                               GeoPoint geoPoint = CoordinateConverter.convert4326To3857(AppState.latitude,AppState.longitude);
                               if (geoPoint!=null){
                                   AppState.latitude=geoPoint.getLatitude();
                                   AppState.longitude=geoPoint.getLongitude();
                               }
                           }else if (!TextUtils.isEmpty(AppState.mapProjection)&&!TextUtils.isEmpty(mapInfo.getProjection())
                                   &&AppState.mapProjection.equals("EPSG:3857")&&mapInfo.getProjection().equals("EPSG:4326")){
                               // The opposite direction, EPSG:3857 to EPSG:4326, is written back
                               // the same way.
                               GeoPoint  geoPoint=CoordinateConverter.convert3857To4326(AppState.latitude,AppState.longitude);
                               AppState.latitude=geoPoint.getLatitude();
                               AppState.longitude=geoPoint.getLongitude();
                           }

                           // Captured before AppState.mapProjection is overwritten below;
                           // otherwise the listener could not tell whether the projection changed.
                           lastProjection=AppState.mapProjection;
                           mapInfo.setSelect(true);
                           AppState.currentMapDetail=mapInfo;
                           AppState.mapSource=mapInfo.getMaptype();
                           // Setting the id here makes later taps on this detail skip the switch,
                           // and drives the highlight in MapDetailAdapter.
                           AppState.currentMapId=mapInfo.getId();
                           AppState.mapMaxZoom=mapInfo.getMaxzoom();
                           AppState.mapMinZoom=mapInfo.getMinzoom();
                           AppState.mapName=mapInfo.getName();
                           AppState.mapProjection=mapInfo.getProjection();
                           AppState.cachedVersion=mapInfo.getSubdomains();
                           // Road visibility is read before the source swap and reapplied right
                           // after it, so the new source shows the road layer in the same state.
                           boolean isRoad = MapLayerManager.getInstance().hasRoadLayer(mapView);
                           MapLayerManager.getInstance().setMapSource(mapView,mapInfo,true).setRoadVisible(mapView, isRoad);
                           // Rebuilds every row and its grid so the highlight follows the new id.
                           notifyDataSetChanged();
                           // Saved under the key ExploreAdapter reads to decide whether
                           // exploration taps are VIP gated.
                           SettingsStore.getInstance(activity).putObject(activity, AppState.googleMapInfoKey, mapInfo);

                         if (listener!=null){
                             // Called after state and storage are updated. onProjectionChanged
                             // gets true when the projection differs, e.g. "EPSG:4326" to
                             // "EPSG:3857", and false when it matches. onSceneTypeChanged gets
                             // true only when the detail's type is "7".
                             listener.onProjectionChanged(!lastProjection.equals(mapInfo.getProjection()));
                             listener.onSceneTypeChanged(mapInfo.getType().equals("7"));
                             listener.onDetailSelected(mapInfo);
                         }
                       }

                   }else {
                       // Non-zero VIP count: the same switch as above runs only for VIP users.
                       if (isVip){
                           if (AppState.currentMapId!=mapInfo.getId()){
                               // Same coordinate conversion as in the free-map branch.
                               if (!TextUtils.isEmpty(AppState.mapProjection)&&!TextUtils.isEmpty(mapInfo.getProjection())
                                       &&AppState.mapProjection.equals("EPSG:4326")&&mapInfo.getProjection().equals("EPSG:3857")){
                                   GeoPoint geoPoint = CoordinateConverter.convert4326To3857(AppState.latitude,AppState.longitude);
                                   if (geoPoint!=null){
                                       AppState.latitude=geoPoint.getLatitude();
                                       AppState.longitude=geoPoint.getLongitude();
                                   }

                               }else if (!TextUtils.isEmpty(AppState.mapProjection)&&!TextUtils.isEmpty(mapInfo.getProjection())
                                       &&AppState.mapProjection.equals("EPSG:3857")&&mapInfo.getProjection().equals("EPSG:4326")){
                                   GeoPoint  geoPoint=CoordinateConverter.convert3857To4326(AppState.latitude,AppState.longitude);
                                   AppState.latitude=geoPoint.getLatitude();
                                   AppState.longitude=geoPoint.getLongitude();
                               }
                               lastProjection=AppState.mapProjection;
                               mapInfo.setSelect(true);
                               AppState.currentMapDetail=mapInfo;
                               AppState.mapSource=mapInfo.getMaptype();
                               AppState.currentMapId=mapInfo.getId();
                               AppState.mapMaxZoom=mapInfo.getMaxzoom();
                               AppState.mapMinZoom=mapInfo.getMinzoom();
                               AppState.mapName=mapInfo.getName();
                               AppState.mapProjection=mapInfo.getProjection();
                               AppState.cachedVersion=mapInfo.getSubdomains();
                               boolean isRoad = MapLayerManager.getInstance().hasRoadLayer(mapView);
                               MapLayerManager.getInstance().setMapSource(mapView,mapInfo,true).setRoadVisible(mapView, isRoad);
                               notifyDataSetChanged();

                               SettingsStore.getInstance(activity).putObject(activity, AppState.googleMapInfoKey,mapInfo);

                               if (listener!=null){
                                   listener.onProjectionChanged(!lastProjection.equals(mapInfo.getProjection()));
                                   listener.onSceneTypeChanged(mapInfo.getType().equals("7"));
                                   listener.onDetailSelected(mapInfo);
                               }
                           }

                       }else {
                           // Non-VIP users get the charge dialog, and the active map stays
                           // unchanged.
                           new VipChargeDialog(activity).show();
                       }
                   }

               }else {
                   // With updateAvailable off, VIP counts are ignored and any different detail is
                   // switched to.
                   if (AppState.currentMapId!=mapInfo.getId()){
                       if (!TextUtils.isEmpty(AppState.mapProjection)&&!TextUtils.isEmpty(mapInfo.getProjection())
                               &&AppState.mapProjection.equals("EPSG:4326")&&mapInfo.getProjection().equals("EPSG:3857")){
                           GeoPoint geoPoint = CoordinateConverter.convert4326To3857(AppState.latitude,AppState.longitude);
                           if (geoPoint!=null){
                               AppState.latitude=geoPoint.getLatitude();
                               AppState.longitude=geoPoint.getLongitude();
                           }

                       }else if (!TextUtils.isEmpty(AppState.mapProjection)&&!TextUtils.isEmpty(mapInfo.getProjection())
                               &&AppState.mapProjection.equals("EPSG:3857")&&mapInfo.getProjection().equals("EPSG:4326")){
                           GeoPoint  geoPoint=CoordinateConverter.convert3857To4326(AppState.latitude,AppState.longitude);
                           AppState.latitude=geoPoint.getLatitude();
                           AppState.longitude=geoPoint.getLongitude();
                       }
                       lastProjection=AppState.mapProjection;
                       mapInfo.setSelect(true);
                       AppState.currentMapDetail=mapInfo;
                       AppState.mapSource=mapInfo.getMaptype();
                       AppState.currentMapId=mapInfo.getId();
                       AppState.mapMaxZoom=mapInfo.getMaxzoom();
                       AppState.mapMinZoom=mapInfo.getMinzoom();
                       AppState.mapName=mapInfo.getName();
                       AppState.mapProjection=mapInfo.getProjection();
                       AppState.cachedVersion=mapInfo.getSubdomains();

                       boolean isRoad = MapLayerManager.getInstance().hasRoadLayer(mapView);
                       MapLayerManager.getInstance().setMapSource(mapView,mapInfo,true).setRoadVisible(mapView, isRoad);
                       notifyDataSetChanged();
                       SettingsStore.getInstance(activity).putObject(activity, AppState.googleMapInfoKey, mapInfo);

                       if (listener!=null){
                           listener.onProjectionChanged(!lastProjection.equals(mapInfo.getProjection()));
                           listener.onSceneTypeChanged(mapInfo.getType().equals("7"));
                           listener.onDetailSelected(mapInfo);
                       }
                   }
               }

           }
       });
       return convertView;
   }
    /**
     * Caches the name view and the inner grid of one group row.
     */
    static class MapListViewHolder {
        TextView name;
        CustomGridView gridView;
    }

    /**
     * Callbacks for a completed map switch, called in the order onProjectionChanged,
     * onSceneTypeChanged, onDetailSelected.
     */
    public interface OnMapSelectListener{
        void onDetailSelected(DB_MapDetail mapDetail);
        void onSceneTypeChanged(boolean isScene);
        void onProjectionChanged(boolean isMove);
    }

}
