/*
 * Feeds a list whose rows each combine a scene block, two map-exploration tiles and a video card,
 * bound by position from two parallel lists. getView inflates or recycles one layout through
 * ExploreViewHolder, fills images with Glide, and routes taps to Activity_SceneWebView,
 * Activity_OMapView, Activity_VipRecharge or Activity_VideoPlay. Shared state comes from AppState
 * flags and from the map detail that MapListAdapter stores in SettingsStore under
 * AppState.googleMapInfoKey, which decides whether exploration taps are gated on UserHelper.isVip.
 * Listeners are re-created on each bind so they capture that row's data.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_MapDetail;
import com.fentevel.app.bean.ExploreEarthVideoBean;
import com.fentevel.app.bean.ExploreEarthVideoResp;
import com.fentevel.app.bean.MapExploreIndex;
import com.fentevel.app.config.AppState;
import com.fentevel.app.custom_view.view.CustomGridView;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page.Activity_OMapView;
import com.fentevel.app.page.Activity_SceneWebView;
import com.fentevel.app.page.Activity_VideoPlay;
import com.fentevel.app.page.Activity_VipRecharge;
import com.fentevel.app.util.UserHelper;

import java.util.List;

public class ExploreAdapter extends BaseAdapter {
    /**
     * Rows of scene and exploration data; when non-null its size sets the row count, even if
     * videos is also set.
     */
    private List<MapExploreIndex.DataBean.CellDataBean> cells;
    private Context context;
    /**
     * Video entries read at the same position as cells; they set the row count only when cells is
     * null.
     */
    private List<ExploreEarthVideoResp.DataBean.ContentBean> videos;
    /**
     * Keeps the given list references as they are, so changes the caller makes to them show up
     * after notifyDataSetChanged.
     */
    public ExploreAdapter(Context context, List<MapExploreIndex.DataBean.CellDataBean> cells,
                          List<ExploreEarthVideoResp.DataBean.ContentBean> videos){
        this.context=context;
        this.cells=cells;
        this.videos=videos;
    }
    /**
     * Makes a tap on one scene image open Activity_SceneWebView with the scene URL as the "picUrl"
     * extra; calling it again on a recycled view replaces the earlier listener, so the URL is the
     * one bound last.
     */
    private void bindSceneClick(final Context context, ImageView iv,final String url){
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_SceneWebView.class);
                intent.putExtra("picUrl",url);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getCount() {
        // cells wins over videos: with 5 cells and 8 videos the list has 5 rows; with both null it
        // is empty.
        if (cells!=null){
            return cells.size();
        }else if(videos!=null){
            return videos.size();
        }
        return 0;
    }

   @Override
   public Object getItem(int position) {
       // No item objects or ids are exposed; getView binds rows straight from the lists by
       // position.
       return null;
   }

   @Override
   public long getItemId(int position) {
       return 0;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
        ExploreViewHolder holder;
       // The first use of a row view inflates the layout and caches its child views in the holder
       // stored as the tag; recycled views reuse that holder without further lookups.
       if (convertView==null){
           convertView = View.inflate(context, R.layout.adapter_map_explore,null);
           holder = new ExploreViewHolder();
           holder.gridView=(CustomGridView) convertView.findViewById(R.id.grid_view);
           holder.sceneTitle=(TextView) convertView.findViewById(R.id.tv_scene_title);
           holder.sceneAddress=(TextView) convertView.findViewById(R.id.tv_scene_address);
           holder.sceneImage1=(NiceImageView) convertView.findViewById(R.id.iv_1);
           holder.sceneImage2=(NiceImageView) convertView.findViewById(R.id.iv_2);
           holder.sceneImage3=(NiceImageView) convertView.findViewById(R.id.iv_3);
           holder.exploreTitle1=(TextView) convertView.findViewById(R.id.tv_explore_title);
           holder.exploreTitle2=(TextView) convertView.findViewById(R.id.tv_explore_title2);
           holder.category1=(TextView) convertView.findViewById(R.id.tv_category);
           holder.category2=(TextView) convertView.findViewById(R.id.tv_category2);
           holder.exploreImage1=(NiceImageView) convertView.findViewById(R.id.iv_explore1);
           holder.exploreImage2=(NiceImageView) convertView.findViewById(R.id.iv_explore2);
           holder.exploreVipIcon1=(ImageView) convertView.findViewById(R.id.iv_explore_vip_icon1);
           holder.exploreVipIcon2=(ImageView) convertView.findViewById(R.id.iv_explore_vip_icon2);
           holder.videoTitle=(TextView) convertView.findViewById(R.id.tv_title);
           holder.videoTime=(TextView) convertView.findViewById(R.id.tv_time);
           holder.videoAddress=(TextView) convertView.findViewById(R.id.tv_address);
           holder.videoCover=(NiceImageView) convertView.findViewById(R.id.iv_video);
           holder.sceneLayout=(LinearLayout)convertView.findViewById(R.id.ll_scene);
           convertView.setTag(holder);
       }else {
           holder = (ExploreViewHolder) convertView.getTag();
       }
       // The scene block shows only once AppState.exploreOpen is set. It is checked on every
       // bind so recycled rows follow the current value.
       if (AppState.exploreOpen){
           holder.sceneLayout.setVisibility(View.VISIBLE);
       }else {
           holder.sceneLayout.setVisibility(View.GONE);
       }
       if (cells!=null){
          // Expects position to be below cells.size(), and the cell's scene and image list to be
          // non-null.
          MapExploreIndex.DataBean.CellDataBean cellData = cells.get(position);
           MapExploreIndex.DataBean.CellDataBean.ListSceneBean scene = cellData.getListScene();
           List<String> list =scene.getImageList();
           // Each of the three scene slots is filled only when the image list reaches that index;
           // e.g. with two URLs, slots 1 and 2 load and slot 3 is cleared.
           if (list.size()!=0){
               Glide.with(context).load(list.get(0))
                       .apply(new RequestOptions().error(R.drawable.jiazaizhong))
                       .into(holder.sceneImage1);
               bindSceneClick(context,holder.sceneImage1,scene.getUrl());
           }else {
               // Clearing the Glide request and the listener keeps a recycled row from showing or
               // opening the previous row's image.
               Glide.with(context).clear(holder.sceneImage1);
               holder.sceneImage1.setOnClickListener(null);
           }
           if (list.size()>1){
               Glide.with(context).load(list.get(1))
                       .apply(new RequestOptions().error(R.drawable.jiazaizhong))
                       .into(holder.sceneImage2);
               bindSceneClick(context,holder.sceneImage2,scene.getUrl());
           }else {
               Glide.with(context).clear(holder.sceneImage2);
               holder.sceneImage2.setOnClickListener(null);
           }
           if (list.size()>2){
               Glide.with(context).load(list.get(2))
                       .apply(new RequestOptions().error(R.drawable.jiazaizhong))
                       .into(holder.sceneImage3);
               bindSceneClick(context,holder.sceneImage3,scene.getUrl());
           }else {
               Glide.with(context).clear(holder.sceneImage3);
               holder.sceneImage3.setOnClickListener(null);
           }
           holder.sceneTitle.setText(scene.getTitle());
           // The address line wraps the scene's city in '#' marks ahead of a fixed label.
           holder.sceneAddress.setText("#"+scene.getCity()+"#"+"全景");
           // Final so the click listeners below can read it when tapped, after this bind has
           // returned.
           final List<MapExploreIndex.DataBean.CellDataBean.ListExploreBean> exploreList =cellData.getListExplore();
            holder.category1.setText("#"+"地球探索");
           // Tile 1 is loaded only when the list has a non-null entry at index 0; tile 2 is
           // handled the same way for index 1.
           if (exploreList.size()!=0&&exploreList.get(0)!=null){
               Glide.with(context).load(exploreList.get(0).getImage())
                       .apply(new RequestOptions().error(R.drawable.jiazaizhong))
                       .into(holder.exploreImage1);
               holder.exploreTitle1.setText(exploreList.get(0).getName());

           }
           holder.category2.setText("#"+"地球探索");
           if (exploreList.size()>1&&exploreList.get(1)!=null){
               Glide.with(context).load(exploreList.get(1).getImage())
                       .apply(new RequestOptions().error(R.drawable.jiazaizhong))
                       .into(holder.exploreImage2);
               holder.exploreTitle2.setText(exploreList.get(1).getName());
           }
           // Reads the map detail that MapListAdapter saves when a map is chosen; null when none
           // has been stored.
           DB_MapDetail currentMapDetail =(DB_MapDetail) SettingsStore.getInstance(context).getObject(context, AppState.googleMapInfoKey);
           // Exploration taps are gated only when AppState.updateAvailable is set and the stored
           // detail has a non-zero VIP count; e.g. vipCount 3 shows both VIP icons and checks
           // UserHelper.isVip on each tap, while vipCount 0 hides them and opens the map directly.
           if (AppState.updateAvailable&&currentMapDetail!=null&&currentMapDetail.getVipCount()!=0){
                       holder.exploreVipIcon1.setVisibility(View.VISIBLE);
                       holder.exploreVipIcon2.setVisibility(View.VISIBLE);
                       holder.exploreImage1.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {

                                // VIP status is read when the tile is tapped, not when the row is
                                // bound.
                                boolean isVip= UserHelper.isVip(context);
                               if (isVip){
                                   // Opens Activity_OMapView on the first tile's point: "position"
                                   // joins latitude and longitude with a comma, e.g. 30.5 and
                                   // 114.3 give "30.5,114.3", and "zoom" carries the tile's level.
                                   Intent intent = new Intent(context, Activity_OMapView.class);
                                   intent.putExtra("title",exploreList.get(0).getName());
                                   intent.putExtra("position",exploreList.get(0).getLat()+","+exploreList.get(0).getLng());
                                   intent.putExtra("zoom",exploreList.get(0).getLevel());
                                   context.startActivity(intent);
                               }else {
                                   // Users without VIP status go to Activity_VipRecharge instead
                                   // of the map.
                                   Intent intent = new Intent(context, Activity_VipRecharge.class);
                                   context.startActivity(intent);
                               }
                           }
                       });
                       // Same check as tile 1, using the entry at index 1.
                       holder.exploreImage2.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               boolean isVip= UserHelper.isVip(context);
                               if (isVip){
                                   Intent intent = new Intent(context, Activity_OMapView.class);
                                   intent.putExtra("title",exploreList.get(1).getName());
                                   intent.putExtra("position",exploreList.get(1).getLat()+","+exploreList.get(1).getLng());
                                   intent.putExtra("zoom",exploreList.get(1).getLevel());
                                   context.startActivity(intent);
                               }else {
                                   Intent intent = new Intent(context, Activity_VipRecharge.class);
                                   context.startActivity(intent);
                               }

                           }
                       });
           }else {
                   holder.exploreVipIcon1.setVisibility(View.GONE);
                   holder.exploreVipIcon2.setVisibility(View.GONE);
                   // Without the gate, tile 1 opens Activity_OMapView with the same extras as the
                   // VIP path.
                   holder.exploreImage1.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intent = new Intent(context, Activity_OMapView.class);
                           intent.putExtra("title",exploreList.get(0).getName());
                           intent.putExtra("position",exploreList.get(0).getLat()+","+exploreList.get(0).getLng());
                           intent.putExtra("zoom",exploreList.get(0).getLevel());
                           context.startActivity(intent);
                       }
                   });
                   holder.exploreImage2.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // Returns early when the list has fewer than two entries, so a tap on
                           // the second tile with one entry does nothing.
                           if (exploreList.size()<2) return;
                           Intent intent = new Intent(context, Activity_OMapView.class);
                           intent.putExtra("title",exploreList.get(1).getName());
                           intent.putExtra("position",exploreList.get(1).getLat()+","+exploreList.get(1).getLng());
                           intent.putExtra("zoom",exploreList.get(1).getLevel());
                           context.startActivity(intent);

                       }
                   });
               }

       }
       // The video card is filled only when the entry at this position carries a video; its extras
       // give Activity_VideoPlay the stream URL, title and cover.
       if (videos!=null){
           final ExploreEarthVideoResp.DataBean.ContentBean content = videos.get(position);
           final ExploreEarthVideoBean video = content.getVideo();

           if (video!=null){
               holder.videoTitle.setText(video.getVideo_name());
               holder.videoTime.setText(video.getVideo_duration());
               holder.videoAddress.setText(video.getVideo_position());
               Glide.with(context).load(video.getCover_url())
                       .apply(new RequestOptions().error(R.drawable.jiazaizhong))
                       .into(holder.videoCover);
               holder.videoCover.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The extras are read from the captured video object at tap time.
                       Intent intent = new Intent(context, Activity_VideoPlay.class);
                       intent.putExtra("url",video.getVideo_url());
                       intent.putExtra("title",video.getVideo_name());
                       intent.putExtra("picUrl",video.getCover_url());
                       context.startActivity(intent);
                   }
               });
           }

       }
       return convertView;
   }

   /**
    * Holds the child views found once per inflated row, so rebinding skips findViewById.
    */
   class ExploreViewHolder {
        CustomGridView gridView;
        LinearLayout sceneLayout;
        TextView sceneAddress;
        TextView  sceneTitle;
        NiceImageView sceneImage1;
        NiceImageView sceneImage2;
        NiceImageView sceneImage3;
       TextView exploreTitle1;
       TextView category1;
       NiceImageView exploreImage1;
       TextView exploreTitle2;
       TextView category2;
       TextView videoTitle;
       TextView videoAddress;
       TextView videoTime;
       NiceImageView videoCover;
       NiceImageView exploreImage2;
       ImageView exploreVipIcon1;
       ImageView exploreVipIcon2;
    }
}
