/*
 * Builds each explore feed row from three sources: a scene block, two earth-explore tiles and a
 * video, with the row count taken from cellData alone. The scene and explore parts come from the
 * cellData entry at the row's position, the video from videoData at the same position. Every image
 * slot and text that may go unused is reset before filling, because rows are recycled, then filled
 * and given click handlers that start OsmMapActivity, VideoPlayActivity or Activity_SceneWebView
 * with intent extras. Global.exploreOpen decides whether the scene block is shown.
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
import com.fentevel.app.activity.OsmMapActivity;
import com.fentevel.app.page.Activity_SceneWebView;
import com.fentevel.app.activity.VideoPlayActivity;
import com.fentevel.app.bean.ExploreEarthVideoBean;
import com.fentevel.app.bean.ExploreEarthVideoResponse;
import com.fentevel.app.bean.MapExploreIndex;
import com.fentevel.app.component.view.MyGridView;
import com.fentevel.app.global.Global;

import java.util.List;

public class Adapter_Map_Explore extends BaseAdapter {
    private Context context;
    private List<MapExploreIndex.DataBean.CellDataBean> cellData;
    /**
     * Indexed with the same position as cellData while getCount uses only cellData's size, so this
     * list needs at least as many entries.
     */
    private List<ExploreEarthVideoResponse.DataBean.ContentBean> videoData;


    public Adapter_Map_Explore(Context cx, List<MapExploreIndex.DataBean.CellDataBean> cellData, List<ExploreEarthVideoResponse.DataBean.ContentBean> videoData) {
        this.context = cx;
        this.cellData = cellData;
        this.videoData = videoData;
    }

    @Override
    public int getCount() {
        return cellData.size();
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
        ViewHolder viewHolder;

        // The holder caches every view of item_map_explore once per inflated row; recycled rows
        // take it back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_map_explore, null);
            viewHolder = new ViewHolder();
            viewHolder.gridView = convertView.findViewById(R.id.grid_view);
            viewHolder.tvSceneTitle = convertView.findViewById(R.id.tv_scene_title);
            viewHolder.tvSceneAddress = convertView.findViewById(R.id.tv_scene_address);
            viewHolder.imageViewScenePic1 = convertView.findViewById(R.id.iv_1);
            viewHolder.imageViewScenePic2 = convertView.findViewById(R.id.iv_2);
            viewHolder.imageViewScenePic3 = convertView.findViewById(R.id.iv_3);

            viewHolder.tvExploreTitle = convertView.findViewById(R.id.tv_explore_title);
            viewHolder.tvExploreTitle2 = convertView.findViewById(R.id.tv_explore_title2);
            viewHolder.tvExploreCategory = convertView.findViewById(R.id.tv_category);
            viewHolder.tvExploreCategory2 = convertView.findViewById(R.id.tv_category2);
            viewHolder.imageViewExplore1 = convertView.findViewById(R.id.iv_explore1);
            viewHolder.imageViewExplore2 = convertView.findViewById(R.id.iv_explore2);

            viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
            viewHolder.tvTime = convertView.findViewById(R.id.tv_time);
            viewHolder.tvAddress = convertView.findViewById(R.id.tv_address);
            viewHolder.imageView = convertView.findViewById(R.id.iv_video);
            viewHolder.llScene = convertView.findViewById(R.id.ll_scene);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Read on each bind, so a change to Global.exploreOpen shows up as rows are rebound.
        if (Global.exploreOpen) {
            viewHolder.llScene.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llScene.setVisibility(View.GONE);
        }

        MapExploreIndex.DataBean.CellDataBean cellDataBean = cellData.get(position);
        MapExploreIndex.DataBean.CellDataBean.ListSceneBean listSceneBean = cellDataBean.getListScene();

        List<String> pics = listSceneBean.getImageList();
        // All three scene slots are emptied first: with two pictures, for example, the third slot
        // of a reused row would otherwise keep the previous row's image and click.
        clearSlot(viewHolder.imageViewScenePic1);
        clearSlot(viewHolder.imageViewScenePic2);
        clearSlot(viewHolder.imageViewScenePic3);
        // A slot is filled only when the list has an image for it: one picture fills slot 1, three
        // or more fill all three, and pictures past the third are not shown. Every filled slot
        // opens the same scene URL.
        if (pics.size() != 0) {
            Glide.with(context).load(pics.get(0)).apply(new RequestOptions().error(R.drawable.jiazaizhong)).into(viewHolder.imageViewScenePic1);
            setClick(context, viewHolder.imageViewScenePic1, listSceneBean.getUrl());
        }
        if (pics.size() > 1) {
            Glide.with(context).load(pics.get(1)).apply(new RequestOptions().error(R.drawable.jiazaizhong)).into(viewHolder.imageViewScenePic2);
            setClick(context, viewHolder.imageViewScenePic2, listSceneBean.getUrl());
        }
        if (pics.size() > 2) {
            Glide.with(context).load(pics.get(2)).apply(new RequestOptions().error(R.drawable.jiazaizhong)).into(viewHolder.imageViewScenePic3);
            setClick(context, viewHolder.imageViewScenePic3, listSceneBean.getUrl());
        }

        viewHolder.tvSceneTitle.setText(listSceneBean.getTitle());
        // The city is wrapped as a hashtag followed by a fixed suffix, e.g. a city X gives
        // "#X#全景".
        viewHolder.tvSceneAddress.setText("#" + listSceneBean.getCity() + "#全景");

        List<MapExploreIndex.DataBean.CellDataBean.ListExploreBean> listExplore = cellDataBean.getListExplore();
        // The category label is fixed text; the image, title and click are reset before the first
        // explore entry may fill them, so a row with no entries shows an empty tile.
        viewHolder.tvExploreCategory.setText("#地球探索");
        clearSlot(viewHolder.imageViewExplore1);
        viewHolder.tvExploreTitle.setText("");
        if (listExplore.size() != 0) {
            // A null first entry is skipped and leaves the tile in its cleared state.
            if (listExplore.get(0) != null) {
                Glide.with(context).load(listExplore.get(0).getImage()).apply(new RequestOptions().error(R.drawable.jiazaizhong)).into(viewHolder.imageViewExplore1);
                viewHolder.tvExploreTitle.setText(listExplore.get(0).getName());
                viewHolder.imageViewExplore1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The map screen gets the name as "title", latitude and longitude joined
                        // by a comma as "position", e.g. 30.5 and 114.3 give "30.5,114.3", and the
                        // level as "zoom".
                        Intent intent = new Intent(context, OsmMapActivity.class);
                        intent.putExtra("title", listExplore.get(0).getName());
                        intent.putExtra("position",listExplore.get(0).getLat()+","+listExplore.get(0).getLng());
                        intent.putExtra("zoom",listExplore.get(0).getLevel());
                        context.startActivity(intent);
                    }
                });
            }
        }

        viewHolder.tvExploreCategory2.setText("#地球探索");
        clearSlot(viewHolder.imageViewExplore2);
        viewHolder.tvExploreTitle2.setText("");
        // The second tile follows the same rules, using the entry at index 1 only when the list
        // has two or more entries.
        if (listExplore.size() > 1) {
            if (listExplore.get(1) != null) {

                Glide.with(context).load(listExplore.get(1).getImage()).apply(new RequestOptions().error(R.drawable.jiazaizhong)).into(viewHolder.imageViewExplore2);
                viewHolder.tvExploreTitle2.setText(listExplore.get(1).getName());


                viewHolder.imageViewExplore2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, OsmMapActivity.class);
                        intent.putExtra("title", listExplore.get(1).getName());
                        intent.putExtra("position",listExplore.get(1).getLat()+","+listExplore.get(1).getLng());
                        intent.putExtra("zoom",listExplore.get(1).getLevel());
                        context.startActivity(intent);
                    }
                });
            }
        }

        // Each row's video comes from the content entry at the same position; only the nested
        // video object is checked for null below.
        ExploreEarthVideoResponse.DataBean.ContentBean contentBean = videoData.get(position);
        ExploreEarthVideoBean videoBean = contentBean.getVideo();


        // Clearing here is what makes a row without a video show blanks rather than the previous
        // row's video.
        clearSlot(viewHolder.imageView);
        viewHolder.tvTitle.setText("");
        viewHolder.tvTime.setText("");
        viewHolder.tvAddress.setText("");
        // Without a video object, the video texts, cover and click stay empty.
        if (videoBean != null) {
            viewHolder.tvTitle.setText(videoBean.getVideo_name());
            viewHolder.tvTime.setText(videoBean.getVideo_duration());
            viewHolder.tvAddress.setText(videoBean.getVideo_position());
            Glide.with(context).load(videoBean.getCover_url()).apply(new RequestOptions().error(R.drawable.jiazaizhong)).into(viewHolder.imageView);

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player receives the video URL, name and cover URL under "url", "title"
                    // and "picUrl".
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("url", videoBean.getVideo_url());
                    intent.putExtra("title", videoBean.getVideo_name());
                    intent.putExtra("picUrl", videoBean.getCover_url());
                    context.startActivity(intent);
                }
            });

        }

        return convertView;
    }

    /**
     * Empties an image slot of a reused row: no picture and no click target.
     */
    private void clearSlot(ImageView imageView) {
        // Clearing the Glide request stops a pending load started for the old row from landing in
        // the slot after it is reused.
        Glide.with(context).clear(imageView);
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
    }

    /**
     * Shared by the three scene slots; Activity_SceneWebView receives the scene URL under the
     * "picUrl" key.
     */
    private void setClick(Context context, ImageView imageView, String sceneUrl) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_SceneWebView.class);
                intent.putExtra("picUrl", sceneUrl);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The image slots are NiceImageView, which this code passes both to clearSlot and to Glide as
     * ImageView targets.
     */
    static class ViewHolder {
        MyGridView gridView;//场景
        TextView tvSceneTitle;
        TextView tvSceneAddress;
        NiceImageView imageViewScenePic1;
        NiceImageView imageViewScenePic2;
        NiceImageView imageViewScenePic3;


        TextView tvExploreTitle;
        TextView tvExploreTitle2;
        TextView tvExploreCategory;
        TextView tvExploreCategory2;
        NiceImageView imageViewExplore1;
        NiceImageView imageViewExplore2;


        TextView tvTitle;
        TextView tvTime;
        TextView tvAddress;
        NiceImageView imageView;

        LinearLayout llScene;
    }
}
