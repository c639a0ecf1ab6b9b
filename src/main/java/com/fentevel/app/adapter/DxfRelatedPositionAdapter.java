/*
 * Lists related control points with the same title, height and coordinate text as the modify list,
 * plus an edit and a delete action on each row. Delete opens a confirmation dialog and, on
 * confirm, hands the item to OnPositionDeleteListener; the adapter itself does not remove it from
 * the list. Edit starts Activity_DxfRelationPositionAdd for a result with request code 100,
 * passing the item under the extra key "data". Here the checkbox only mirrors isSelect and writes
 * nothing back.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.DB_DxfRelatedPosition;
import com.fentevel.app.custom_view.my_dg.DeleteCommonDialog;
import com.fentevel.app.page.Activity_DxfRelationPositionAdd;

import java.util.List;

/**
 * 关联控制点
 */
public class DxfRelatedPositionAdapter extends BaseAdapter {

    private Activity activity;

    private List<DB_DxfRelatedPosition> positions;

    /**
     * Optional; while it is null, confirming the delete dialog has no effect.
     */
    private OnPositionDeleteListener deleteListener;

    public DxfRelatedPositionAdapter(Activity activity, List<DB_DxfRelatedPosition> positions) {
        this.activity = activity;
        this.positions = positions;
    }

    public void setDeleteListener(OnPositionDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The item is read before the recycle check, so the click handlers below capture the item
        // for this position.
        DB_DxfRelatedPosition info = positions.get(position);
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.adapter_dxf_position, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.latLonView = (TextView) convertView.findViewById(R.id.tv_lat_lon);
            holder.cadXyView = (TextView) convertView.findViewById(R.id.tv_cad_xy);
            holder.heightView = (TextView) convertView.findViewById(R.id.tv_hight);
            holder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edit);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(info.getTitle());
        holder.heightView.setText(info.getHight() + "m");
        holder.latLonView.setText(info.getLon() + "," + info.getLat());
        holder.cadXyView.setText(info.getCad_y() + "," + info.getCad_x());
        // No change listener is set on this checkbox, so tapping it does not update the item; the
        // next bind resets it from isSelect.
        holder.checkBox.setChecked(info.isSelect());

        // Both click listeners are replaced on each bind, so a recycled row acts on the item it
        // now shows rather than the one it showed before.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog warns that deleting the related point cannot be undone; the listener
                // is called only from the confirm callback, never on cancel.
                DeleteCommonDialog deleteCommonDialog = new DeleteCommonDialog(activity, "您确定删除当前关联点吗？删除后不可恢复！");
                deleteCommonDialog.setConfirmListener(new DeleteCommonDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (deleteListener != null) {
                            deleteListener.onDelete(info);
                        }
                    }
                });
                deleteCommonDialog.show();
            }
        });

        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Activity_DxfRelationPositionAdd.class);
                // Passing the bean as an Intent extra compiles only because DB_DxfRelatedPosition
                // is Serializable or Parcelable.
                intent.putExtra("data", info);
                // The result comes back to this adapter's activity in onActivityResult, tagged
                // with request code 100.
                activity.startActivityForResult(intent, 100);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        TextView titleView;
        TextView latLonView;
        TextView cadXyView;

        TextView heightView;
        LinearLayout editLayout;
        LinearLayout deleteLayout;

        CheckBox checkBox;
    }

    public interface OnPositionDeleteListener {
        /**
         * 删除关联点
         *
         * @param positionBean
         */
        void onDelete(DB_DxfRelatedPosition positionBean);
    }
}
