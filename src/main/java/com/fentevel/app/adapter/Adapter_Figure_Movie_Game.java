/*
 * BaseAdapter for the story grid: each cell shows a story's description and its background image,
 * loaded by Glide with the jiazaizhong drawable on failure.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fentevel.app.R;
import com.fentevel.app.bean.YyPlatePointStoryBean;

import java.util.List;

/**
 * Grid of the stories (figures, films, games) of an entertainment point: background picture and
 * description.
 */
public class Adapter_Figure_Movie_Game extends BaseAdapter {

    private final Context context;
    private final List<YyPlatePointStoryBean> stories;

    public Adapter_Figure_Movie_Game(Context context, List<YyPlatePointStoryBean> stories) {
        this.context = context;
        this.stories = stories;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and getItem and getView are not
        // asked for any position.
        return stories != null ? stories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return stories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // View holder pattern: the picture and title views are found once per inflated cell and
        // reused when the cell is recycled.
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_figure_movie_game, null);
            holder = new ViewHolder();
            holder.picture = view.findViewById(R.id.iv_picture);
            holder.title = view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        YyPlatePointStoryBean story = stories.get(position);
        // Both fields are set on every bind, so a recycled cell shows only the current story.
        holder.title.setText(story.getDes());
        Glide.with(context).load(story.getBackimg()).apply(new RequestOptions().error(R.drawable.jiazaizhong)).into(holder.picture);
        return view;
    }

    static class ViewHolder {
        ImageView picture;
        TextView title;
    }
}
