/*
 * Shows panorama entries, each as a name and an image that Glide loads with app-key and referer
 * request headers supplied at construction. Each header value becomes an empty string when it is
 * null or empty, so every image request carries both headers.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.shehuan.niv.NiceImageView;
import com.fentevel.app.R;
import com.fentevel.app.bean.FlyPictureResp;

import java.util.List;

public class FlyPictureAdapter extends BaseAdapter {

    private Context context;

    private List<FlyPictureResp.DataBean.PanoramaListBean> items;

    /**
     * Sent as the app-key header value on every image request for this adapter.
     */
    private String appKey;
    /**
     * Sent as the referer header value on every image request for this adapter.
     */
    private String referer;

    public FlyPictureAdapter(Context context, List<FlyPictureResp.DataBean.PanoramaListBean> items, String appKey, String referer) {
        this.context = context;
        this.items = items;
        this.appKey = appKey;
        this.referer = referer;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.adapter_fly_picture, null);
            holder = new ViewHolder();
            holder.pictureView = (NiceImageView) convertView.findViewById(R.id.iv_picture);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Looked up by index on each bind; the list is read directly, so an index beyond its size
        // throws.
        FlyPictureResp.DataBean.PanoramaListBean item = items.get(i);
        holder.nameView.setText(item.getName());
        // Wrapping the URL in a GlideUrl with LazyHeaders is what carries the two headers into
        // Glide's network fetch; loading the plain string would send neither.
        final GlideUrl glideUrl = new GlideUrl(item.getImg(), new LazyHeaders.Builder()
                .addHeader("app-key", TextUtils.isEmpty(appKey) ? "" : appKey)
                .addHeader("referer", TextUtils.isEmpty(referer) ? "" : referer)
                .build());
        // Loading into the same ImageView replaces any earlier request for that view, so a
        // recycled row stops loading the previous item's image.
        Glide.with(context).load(glideUrl).into(holder.pictureView);
        return convertView;
    }


    static class ViewHolder {
        NiceImageView pictureView;

        TextView nameView;
        ImageView vipIcon;
    }
}
