/*
 * BaseAdapter listing candidate target folders for a move. Each row reuses layout item_file, hides
 * its eye area, shows the folder drawable and the title, and ticks the check box from the bean's
 * move-selection flag. A tap on the box is passed to the listener with the box's new state and the
 * row's bean; the adapter never changes the bean itself, so the tick follows the bean only after
 * the caller updates it and refreshes.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.PublicFileBean;

import java.util.List;

/**
 * Folders offered as the target of a move: name, folder icon and a check box showing the bean's
 * move selection. Ticking reports the new state through OnClickListener; the caller keeps a single
 * selection and refreshes the list.
 */
public class Adapter_File_Move extends BaseAdapter {

    private final Context context;
    private final List<PublicFileBean> folders;
    /**
     * Optional; while null, taps still toggle the box on screen but nothing is reported.
     */
    private OnClickListener onClickListener;

    public Adapter_File_Move(Context context, List<PublicFileBean> folders) {
        this.context = context;
        this.folders = folders;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_file, null);
            holder = new ViewHolder();
            holder.eye = view.findViewById(R.id.rl_eys);
            holder.type = view.findViewById(R.id.iv_type);
            holder.name = view.findViewById(R.id.tv_name);
            holder.checkBox = view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Final so the click listener below captures this row's bean.
        final PublicFileBean folder = folders.get(position);
        holder.eye.setVisibility(View.GONE);
        holder.type.setBackgroundResource(R.drawable.file);
        holder.name.setText(folder.getTitle());
        holder.checkBox.setChecked(folder.isMoveSelect());
        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a recycled box reports the bean it now shows.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // isChecked is read after the click has toggled the box, so it is the new
                    // state.
                    onClickListener.onCheck(((CheckBox) v).isChecked(), folder);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        View eye;
        ImageView type;
        TextView name;
        CheckBox checkBox;
    }

    public interface OnClickListener {
        void onCheck(boolean isChecked, PublicFileBean bean);
    }
}
