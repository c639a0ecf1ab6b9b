/*
 * Binds a list of HistoryTodayResponse.DataBean into RecyclerView rows inflated from
 * item_histroy_today, putting the title in tv_name and a Glide-loaded image in iv_picture. The
 * list is kept as given, and a null list counts as zero items.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fentevel.app.R;
import com.fentevel.app.page.Activity_SceneWebView;
import com.fentevel.app.bean.HistoryTodayResponse;

import java.util.List;

/**
 * RecyclerView of "history today" entries. Each shows a title and picture, and tapping the picture
 * opens the entry's URL in Activity_SceneWebView.
 */
public class Adapter_History_Today extends RecyclerView.Adapter<Adapter_History_Today.ItemHolder> {
    private final List<HistoryTodayResponse.DataBean> data;
    private final Activity context;
    private Drawable drawable;


    public Adapter_History_Today(Activity context, List<HistoryTodayResponse.DataBean> dataBeans) {
        this.context = context;
        this.data = dataBeans;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the RecyclerView's layout
        // parameters; the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_histroy_today, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final HistoryTodayResponse.DataBean dataBean = data.get(position);
        holder.text.setText(dataBean.getTitle());
        // One default drawable serves as both placeholder and error image, so a missing or failed
        // image shows the default.
        Glide.with(context).load(dataBean.getImg()).apply(new RequestOptions().error(R.drawable.histroy_today_default).placeholder(R.drawable.histroy_today_default)).into(holder.image);
        // The listener is set on each bind and captures this position's bean, so a recycled holder
        // opens the entry it now shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_SceneWebView.class);
                // Activity_SceneWebView reads the entry's URL under the key "picUrl".
                intent.putExtra("picUrl", dataBean.getUrl());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return data != null ? data.size() : 0;
    }

    /**
     * Looks up the title and image views once per inflated row, so binds skip findViewById.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView text;
        private final ImageView image;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_name);
            image = itemView.findViewById(R.id.iv_picture);
        }
    }
}
