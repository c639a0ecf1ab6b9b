/*
 * Banner page that shows a local drawable: createView inflates adapter_banner and hides its title,
 * then onBind puts the page's resource id into the kept image.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevel.app.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Banner page showing a local drawable (the page data is the drawable's resource id).
 */
public class Adapter_BannerViewHolder implements MZViewHolder<Integer> {

    /**
     * Set by createView and used by onBind, so a holder must be created before it is bound.
     */
    private ImageView image;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_banner, null);
        image = view.findViewById(R.id.banner_image);
        TextView title = view.findViewById(R.id.tv_banner);
        title.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Integer drawableId) {
        // The Integer page data is unboxed here, so it must not be null.
        image.setImageResource(drawableId);
    }
}
