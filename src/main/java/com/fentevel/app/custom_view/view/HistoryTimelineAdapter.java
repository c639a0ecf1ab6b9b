/*
 * Shows timeline entries as a dot plus a shortened date label, and highlights every row whose code
 * matches the selected code. submitList replaces the whole backing list. setSelected repaints only
 * the rows for the old and new code. A click is only forwarded to the listener; the adapter does
 * not change the selection itself, so the owner must call setSelected.
 */
package com.fentevel.app.custom_view.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevel.app.R;
import com.fentevel.app.map.history.TimelineItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryTimelineAdapter extends RecyclerView.Adapter<HistoryTimelineAdapter.VH> {

    private final List<TimelineItem> items = new ArrayList<>();
    /**
     * The selection is held by item code, not by position, with -1 meaning none. submitList does
     * not reset it, so a new list that contains the same code shows that row highlighted.
     */
    private int selectedCode = -1;
    private OnItemClickListener onItemClick;

    public interface OnItemClickListener {
        void onItemClick(TimelineItem item);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClick = listener;
    }

    /**
     * Callers get a read-only view, so the list can change only through submitList.
     */
    public List<TimelineItem> getItems() { return Collections.unmodifiableList(items); }
    public int getSelectedCode() { return selectedCode; }

    /**
     * Any row whose code equals the previous or the new code is rebound. For example, moving the
     * selection from 3 to 5 notifies the rows with code 3 and code 5, including any duplicates of
     * those codes.
     */
    public void setSelected(int code) {
        int old = selectedCode;
        selectedCode = code;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).code == old || items.get(i).code == code) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * A null list clears the rows. The full reset keeps this simple, at the cost of rebinding
     * every row.
     */
    public void submitList(List<TimelineItem> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_date, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        TimelineItem item = items.get(position);
        boolean isSelected = item.code == selectedCode;
        holder.bind(item, isSelected);
    }

    class VH extends RecyclerView.ViewHolder {
        private final View dot;
        private final TextView tvDate;

        VH(@NonNull View itemView) {
            super(itemView);
            dot = itemView.findViewById(R.id.v_history_dot);
            tvDate = itemView.findViewById(R.id.tv_history_date);
        }

        void bind(TimelineItem item, boolean isSelected) {
            String label = item.date;
            // Keeps the first seven characters, so "2021-05-18" shows as "2021-05". Shorter
            // strings are shown unchanged.
            if (label.length() >= 7) {
                label = label.substring(0, 7);
            }
            tvDate.setText(label);
            if (isSelected) {
                dot.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_history_dot_selected));
                tvDate.setTextColor(0xFFFFFFFF);
            } else {
                dot.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_history_dot_normal));
                tvDate.setTextColor(0x99FFFFFF);
            }
            // The listener is attached again on each bind, so it captures the item bound to this
            // row. onItemClick is read at click time, so a listener set later still receives
            // clicks.
            itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onItemClick(item);
                }
            });
        }
    }
}
