/*
 * BaseAdapter over Baidu suggestion results: each row shows the suggestion key as its name and a
 * description built from city, district and address, with the distance field hidden.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fentevel.app.R;

import java.util.List;

/**
 * Address suggestions of the Baidu search for typed text: the place name and its city, district
 * and address (layout search_address_item).
 */
public class Adapter_SearchAddressResult extends BaseAdapter {

    private final Context context;
    private final List<SuggestionResult.SuggestionInfo> suggestions;

    public Adapter_SearchAddressResult(Context context, List<SuggestionResult.SuggestionInfo> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return suggestions != null ? suggestions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.search_address_item, null);
            holder = new ViewHolder();
            holder.name = view.findViewById(R.id.tv_address);
            holder.describe = view.findViewById(R.id.tv_address_describe);
            holder.distance = view.findViewById(R.id.tv_address_distance);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SuggestionResult.SuggestionInfo info = suggestions.get(position);
        holder.name.setText(info.getKey());
        // Null or empty parts are skipped, as TextUtils.isEmpty covers both. City and district are
        // joined with no separator, the address follows after a space, and trim drops that space
        // when it leads. Example: city A, district B, address C gives "AB C"; only address C gives
        // " C", trimmed to "C"; none gives an empty line.
        StringBuilder describe = new StringBuilder();
        if (!TextUtils.isEmpty(info.getCity())) {
            describe.append(info.getCity());
        }
        if (!TextUtils.isEmpty(info.getDistrict())) {
            describe.append(info.getDistrict());
        }
        if (!TextUtils.isEmpty(info.getAddress())) {
            describe.append(' ').append(info.getAddress());
        }
        holder.describe.setText(describe.toString().trim());
        // Hidden on every bind, so no row ever shows a distance.
        holder.distance.setVisibility(View.GONE);
        return view;
    }

    static class ViewHolder {
        TextView name;
        TextView describe;
        TextView distance;
    }
}
