/*
 * Lists downloaded offline map entries in item_offline_map rows showing name, map source and
 * download time, each with a delete area. Tapping delete opens a confirmation dialog. Confirming
 * deletes the file at the entry's path through FileUtils. Only on success does it remove the entry
 * from the list and call notifyDataSetChanged, so the row disappears. The list is the caller's
 * ArrayList held by reference, so the caller sees the removal too.
 */
package com.fentevel.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.OfflineMapBean;
import com.fentevel.app.util.FileUtils;
import com.fentevel.app.utils.ToastUtils;
import com.fentevel.app.utils.Tools;

import java.util.ArrayList;

public class Adapter_My_Offline_Map extends BaseAdapter {
    private Context context;
    private ArrayList<OfflineMapBean> downloadFileList;

    public Adapter_My_Offline_Map(Context context, ArrayList<OfflineMapBean> downloadFileList) {
        this.context = context;
        this.downloadFileList = downloadFileList;
    }

    @Override
    public int getCount() {
        return downloadFileList.size();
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_offline_map, null);
            holder = new ViewHolder();
            holder.tvDes = convertView.findViewById(R.id.tv_offline_map_des);
            holder.tvTitle = convertView.findViewById(R.id.tv_offline_map_category_name);
            holder.tvOri = convertView.findViewById(R.id.tv_map_ori);
            holder.rlDelete = convertView.findViewById(R.id.rl_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The delete listener is replaced on every bind, so a recycled row always targets the
        // entry it shows now.
        final OfflineMapBean offlineMapBean = downloadFileList.get(position);
        holder.tvTitle.setText("名称：" + offlineMapBean.getTitle());
        holder.tvOri.setText("地图源：" + offlineMapBean.getMapName());
        // The creation time is passed as its plain string, with no scaling.
        holder.tvDes.setText("下载时间：" + Tools.getTimestamp2Time(offlineMapBean.getCreateTime() + ""));
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(offlineMapBean);
            }
        });


        return convertView;
    }

    /**
     * Nothing is deleted until the positive button is pressed. The negative button's empty handler
     * only lets the dialog close.
     */
    private void delete(final OfflineMapBean offlineMapBean) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("删除离线地图")
                .setMessage("确定删除当前离线地图数据吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // On failure the entry stays in the list and a toast reports it. On
                        // success, remove(Object) drops the first element equal to this bean.
                        if (FileUtils.delete(offlineMapBean.getPath())) {
                            ToastUtils.showShort(context, "删除成功");
                            downloadFileList.remove(offlineMapBean);
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(context, "删除失败，请稍后再试");
                        }


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                }).create();
        dialog.show();
    }

    static class ViewHolder {
        TextView tvDes;
        TextView tvTitle;
        TextView tvOri;
        RelativeLayout rlDelete;


    }


}
