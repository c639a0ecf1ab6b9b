/*
 * Renders highway camera cards in a RecyclerView: a name, a status label with a dot of the same
 * color, and a background image loaded through Glide. onCreateViewHolder inflates the card layout,
 * and ViewHolder looks up its child views once. onBindViewHolder then sets every visual property
 * again from the item, so a recycled holder does not keep the previous card's look. Disabled items
 * get the disabled status color, a visible mask and lower opacity. Taps go to the optional
 * listener along with the bound item.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fentevel.app.R;
import com.fentevel.app.bean.HighwayCamsResp;

import java.util.List;

public class Adapter_HighwayCams extends RecyclerView.Adapter<Adapter_HighwayCams.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(HighwayCamsResp.DataBean.ListBean item);
    }

    private final Context context;
    /**
     * The list is stored as passed, not copied, so a caller that changes it must call a notify
     * method before the rows update.
     */
    private final List<HighwayCamsResp.DataBean.ListBean> list;
    private final OnItemClickListener onItemClickListener;

    public Adapter_HighwayCams(Context context, List<HighwayCamsResp.DataBean.ListBean> list,
                               OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never asked to call list.get on
        // null.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HighwayCamsResp.DataBean.ListBean item = list.get(position);
        holder.tvName.setText(item.getName() != null ? item.getName() : "");
        holder.tvStatus.setText(item.getDisplayStatusLabel());
        boolean disabled = item.isDisabled();
        // One color serves both the label text and the dot, so the two always match; a disabled
        // item colors both with highway_cams_status_disabled.
        int statusColor = ContextCompat.getColor(context,
                disabled ? R.color.highway_cams_status_disabled : R.color.highway_cams_status_normal);
        holder.tvStatus.setTextColor(statusColor);
        // A new oval drawable is built on each bind because its color depends on the item; one
        // shared instance would recolor every card that uses it.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(statusColor);
        holder.vStatusDot.setBackground(dot);
        holder.vDisabledMask.setVisibility(disabled ? View.VISIBLE : View.GONE);
        // Disabled cards fade the name and status row to 70% opacity; enabled cards are set back
        // to 1 so a recycled view does not stay faded.
        float alpha = disabled ? 0.7f : 1f;
        holder.tvName.setAlpha(alpha);
        holder.statusRow.setAlpha(alpha);

        // The placeholder color is set on every bind behind the image, so it shows while Glide
        // loads or when the item has no URL.
        holder.ivBg.setBackgroundResource(R.color.highway_cams_card_placeholder);
        String bgUrl = item.getBgUrl();
        if (!TextUtils.isEmpty(bgUrl)) {
            Glide.with(holder.ivBg)
                    .load(bgUrl)
                    .centerCrop()
                    .into(holder.ivBg);
        } else {
            // No background image: cancel any pending load and clear the recycled view
            Glide.with(holder.ivBg).clear(holder.ivBg);
            holder.ivBg.setImageDrawable(null);
        }

        // The listener is replaced on each bind, so a tap reports the item from the latest bind;
        // with a null listener the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the layout params from the XML take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_highway_cams, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBg;
        View vStatusDot;
        View vDisabledMask;
        TextView tvName;
        TextView tvStatus;
        LinearLayout statusRow;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_bg);
            vDisabledMask = itemView.findViewById(R.id.v_disabled_mask);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            vStatusDot = itemView.findViewById(R.id.v_status_dot);
            statusRow = itemView.findViewById(R.id.status_row);
        }
    }
}
