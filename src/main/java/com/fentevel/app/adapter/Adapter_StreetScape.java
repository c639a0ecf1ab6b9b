/*
 * BaseAdapter for street-view sources: each row shows the source name and a status text that is
 * empty when the source's status equals 1 and the fixed notice string otherwise.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.StreetScapeResponse;

import java.util.List;

/**
 * Street-view sources offered in the old street-view chooser: the name, and "暂未开放" for a source
 * whose status is not 1 (available).
 */
public class Adapter_StreetScape extends BaseAdapter {

    private final Context context;
    /**
     * Read without a null check, so it must be non-null.
     */
    private final List<StreetScapeResponse.DataBean.StreetBean> streets;

    public Adapter_StreetScape(Context context, List<StreetScapeResponse.DataBean.StreetBean> streets) {
        this.context = context;
        this.streets = streets;
    }

    @Override
    public int getCount() {
        return streets.size();
    }

    @Override
    public Object getItem(int position) {
        return streets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Name and status views are found once per inflated row and kept in a ViewHolder tag.
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_street_scape, null);
            holder = new ViewHolder();
            holder.name = view.findViewById(R.id.tv_name);
            holder.status = view.findViewById(R.id.tv_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        StreetScapeResponse.DataBean.StreetBean street = streets.get(position);
        holder.name.setText(street.getName());
        // Status 1 gives empty text; any other value, such as 0 or 2, shows the notice. Both
        // branches set the text, so a recycled row never keeps the previous source's notice.
        holder.status.setText(street.getStatus() == 1 ? "" : "暂未开放");
        return view;
    }

    static class ViewHolder {
        TextView name;
        TextView status;
    }
}
