/*
 * Supplies the view and binding for each banner page. createView inflates the page and keeps its
 * image and title views in fields, and onBind fills those fields from one banner item, so
 * createView must run on an instance before its onBind. Tapping the image opens
 * Activity_SceneWebView for that item.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.MapExploreBanner;
import com.fentevel.app.page.Activity_SceneWebView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<MapExploreBanner.DataBean.ListsBean> {

    private NiceImageView image;
    private TextView titleView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_banner, null);
        image = view.findViewById(R.id.banner_image);
        titleView = view.findViewById(R.id.tv_banner);
        return view;
    }

    @Override
    public void onBind(Context context, int i, MapExploreBanner.DataBean.ListsBean o) {
        // If the title picture fails to load, the jiazaizhong drawable is shown in its place.
        Glide.with(context).load(o.getTitlePicUrl()).apply(new RequestOptions().error(R.drawable.jiazaizhong)).into(image);
        titleView.setText(o.getTitle());

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_SceneWebView.class);
                // The item's link URL is sent under the "picUrl" key, and its title under "title".
                intent.putExtra("picUrl", o.getUrl());
                intent.putExtra("title", o.getTitle());
                context.startActivity(intent);
            }
        });
    }
}
