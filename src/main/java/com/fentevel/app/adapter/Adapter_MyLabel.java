/*
 * Shows label posts as rows of the item_label_manage layout, each with a prefixed title, a
 * formatted creation time and a delete area. Rows are recycled through a ViewHolder kept in the
 * view tag. A tap on delete is handed to the MyLabelPresenter given to the constructor. The
 * adapter never removes entries from its own list.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevel.app.R;
import com.fentevel.app.bean.UserLabelPostBen;
import com.fentevel.app.mvp.my_label.MyLabelPresenter;
import com.fentevel.app.utils.Tools;

import java.util.List;

public class Adapter_MyLabel extends BaseAdapter {
    private Context context;
    private List<UserLabelPostBen> lists ;
    private MyLabelPresenter presenter;

    public Adapter_MyLabel(Context context, List<UserLabelPostBen> lists, MyLabelPresenter presenter) {
        this.context = context;
        this.lists = lists;
        this.presenter = presenter ;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final UserLabelPostBen listsBean = lists.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_label_manage, null);
            holder = new ViewHolder();
            holder.tvLabelTitle = convertView.findViewById(R.id.tv_title);
            holder.tvLabelTime = convertView.findViewById(R.id.tv_time);
            holder.delete = convertView.findViewById(R.id.rl_delete);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvLabelTitle.setText("标题："+listsBean.getTitle());
        // Appending "000" scales the add time by 1000 as text before Tools.timeStamp2Time formats
        // it, e.g. 42 becomes "42000".
        holder.tvLabelTime.setText("创建时间："+Tools.timeStamp2Time(listsBean.getAddTime()+"000"));

        // A new listener is set on every bind, so a recycled row deletes the label it shows now
        // and not the one it showed before.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteLabel(listsBean.getId());
            }
        });


        return convertView;
    }

    static class ViewHolder {
        TextView tvLabelTitle;
        TextView tvLabelTime;
        RelativeLayout delete ;



    }





}
