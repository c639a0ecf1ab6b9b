/*
 * BaseAdapter for a grid of icons given by URL; each cell loads its URL with Glide, showing the
 * loading drawable meanwhile and the kml_lable_point mipmap if the load fails.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fentevel.app.R;

import java.util.ArrayList;

/**
 * Grid of label icons given by their URLs (layout adapter_labe_icon, as LabelIconAdapter).
 */
public class Adapter_IconChange extends BaseAdapter {

    private final Context context;
    /**
     * Read without a null check, so it must be non-null; getItem returns the URL string itself.
     */
    private final ArrayList<String> iconUrls;

    public Adapter_IconChange(Context context, ArrayList<String> iconUrls) {
        this.context = context;
        this.iconUrls = iconUrls;
    }

    @Override
    public int getCount() {
        return iconUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return iconUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageView icon;
        // The single image view is kept as the cell's tag, so a recycled cell skips the lookup.
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_labe_icon, null);
            icon = view.findViewById(R.id.iv_icon);
            view.setTag(icon);
        } else {
            icon = (ImageView) view.getTag();
        }
        // The placeholder covers the cell until this URL has loaded.
        Glide.with(context).load(iconUrls.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.loading).error(R.mipmap.kml_lable_point))
                .into(icon);
        return view;
    }
}
