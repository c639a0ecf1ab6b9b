/*
 * Lists imported KML file records, each row showing the file name, a formatted creation time, an
 * eye icon for visibility and a delete area. Taps on the delete area, the eye and the row are each
 * forwarded to the optional OnItemClickListener with the record's id and, for the last two, the
 * requested visibility and file path. The adapter changes neither the records nor its list; the
 * listener has to update them and refresh.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.KMLInfoBean;
import com.fentevel.app.utils.Tools;

import java.util.List;

public class Adapter_ImportData extends BaseAdapter {
    private Context context;
    private List<KMLInfoBean.KmlInfo> lists;

    public Adapter_ImportData(Context context, List<KMLInfoBean.KmlInfo> list) {
        this.context = context;
        lists = list;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Optional; while it is null, every tap in a row is ignored.
     */
    private OnItemClickListener mItemClickListener;

    static class ViewHolder {
        TextView tvFileTitle;
        ImageView ivShow;
        TextView tvCreateTime;
        RelativeLayout rl_delete;
        LinearLayout llItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final KMLInfoBean.KmlInfo info = lists.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_import_data, null);
            holder = new ViewHolder();
            holder.tvFileTitle = convertView.findViewById(R.id.tv_file_name);
            holder.ivShow = convertView.findViewById(R.id.iv_show);
            holder.tvCreateTime = convertView.findViewById(R.id.tv_file_time);
            holder.rl_delete = convertView.findViewById(R.id.rl_delete);
            holder.llItem = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFileTitle.setText(info.getKmlName());
        final boolean show = info.isShow();
        if (show) {
            holder.ivShow.setBackgroundResource(R.drawable.kml_eye_open);
        } else {
            holder.ivShow.setBackgroundResource(R.drawable.kml_eye_close);
        }
        // The numeric creation time becomes its decimal string before Tools.timeStamp2Time formats
        // it.
        holder.tvCreateTime.setText(Tools.timeStamp2Time(info.getCreateTime() + ""));
        // Id, path and flag are captured as finals so each row's listeners report the record bound
        // at this position.
        final long id = info.getId();
        final String path = info.getKmlFilePath();
        holder.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onDelete(id);
                }
            }
        });
        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Passes the requested visibility, the opposite of the bound one: a shown
                    // record reports false. The record is left unchanged here.
                    mItemClickListener.onShowClick(id, !show, path);
                }
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // A tap on the row passes the same inverted flag and path as the eye tap, but
                    // goes to onShowDetail.
                    mItemClickListener.onShowDetail(id, !show, path);
                }
            }
        });
        return convertView;
    }

    /**
     * Callbacks for row taps, all keyed by the record's id.
     */
    public interface OnItemClickListener {
        void onDelete(long id);

        void onShowClick(long id, boolean show, String filePath);

        void onShowDetail(long id, boolean show, String filePath);
    }

    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        mItemClickListener = itemOnClickListener;
    }
}
