/*
 * Shows one row per travel record with its creation time, distance, duration and start and end
 * place titles, plus a delete control. Tapping delete opens a confirm dialog, and confirming
 * passes the record id and the user's token to the presenter's deleteRecord. Nothing is removed
 * from mList here, so the list changes only when other code updates it and calls
 * notifyDataSetChanged.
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
import com.fentevel.app.bean.MyTravelRecordResponse;
import com.fentevel.app.mvp.my_travel_record.MyTravelRecordPresenter;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import java.util.ArrayList;

public class Adapter_MyTravelRecord extends BaseAdapter {
    private Context context;
    public MyTravelRecordPresenter mPresenter;
    private ArrayList<MyTravelRecordResponse.DataBean> mList;

    public Adapter_MyTravelRecord(Context context, ArrayList<MyTravelRecordResponse.DataBean> list, MyTravelRecordPresenter presenter) {
        this.context = context;
        this.mList = list;
        this.mPresenter = presenter;
    }

    @Override
    public int getCount() {
        return mList.size();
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

        ViewHolder viewHolder;
        final MyTravelRecordResponse.DataBean dataBean = mList.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_travel_record, null);
            viewHolder = new ViewHolder();
            viewHolder.tvRecordCreateTime = convertView.findViewById(R.id.tv_record_creat_time);
            viewHolder.tvRecordDistance = convertView.findViewById(R.id.tv_record_distance);
            viewHolder.tvRecordDuringTime = convertView.findViewById(R.id.tv_record_during_time);
            viewHolder.tvRecordStartPlace = convertView.findViewById(R.id.tv_record_start_place);
            viewHolder.tvRecordEndPlace = convertView.findViewById(R.id.tv_record_end_place);
            viewHolder.delete = convertView.findViewById(R.id.rl_delete);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        // Appending "000" multiplies the add time by 1000 in text form, the usual
        // seconds-to-milliseconds step, before formatting; for example 5 becomes "5000".
        String createTime = Tools.timeStamp2Time(dataBean.getAdd_time() + "000");
        String duringTime = Tools.formatLongTime(dataBean.getTime());
        String startPlace = dataBean.getStart_title();
        String endPlace = dataBean.getEnd_title();
        // The id is final so the click listener can capture it, and because the listener is
        // reattached on every bind, a recycled row deletes the record it currently shows.
        final int id = dataBean.getId();
        int distance = dataBean.getDistance();

        viewHolder.tvRecordCreateTime.setText(createTime);
        // The distance is shown as the raw integer with an "m" suffix and is not converted to
        // other units.
        viewHolder.tvRecordDistance.setText(distance + "m");
        viewHolder.tvRecordDuringTime.setText(duringTime);
        viewHolder.tvRecordStartPlace.setText(startPlace);
        viewHolder.tvRecordEndPlace.setText(endPlace);
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(id);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvRecordCreateTime;
        TextView tvRecordDistance;
        TextView tvRecordDuringTime;
        TextView tvRecordStartPlace;
        TextView tvRecordEndPlace;
        RelativeLayout delete;
    }

    public void delete(final int id) {

        // Because setCancelable(false) is set, the back key and outside taps do not close the
        // dialog; only the two buttons do.
        new AlertDialog.Builder(context).setTitle("提示")
                .setMessage("确定删除当前轨迹记录吗？")
                .setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The token is read when the user confirms, not when the row is bound.
                        mPresenter.deleteRecord(id, UserUtils.getToken(context));
                    }
                }).setPositiveButton("算了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

}
