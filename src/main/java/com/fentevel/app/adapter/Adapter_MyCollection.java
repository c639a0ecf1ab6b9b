/*
 * Lists the user's collection entries with their title and creation time, each row with a delete
 * control. Tapping delete opens a confirmation dialog that cannot be dismissed without a button,
 * and confirming hands the entry id and the current user id to
 * MyCollectionPresenter.deleteCollection2; this adapter does not remove the row from its own list.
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
import com.fentevel.app.bean.ListOfCollection;
import com.fentevel.app.mvp.my_collection.MyCollectionPresenter;
import com.fentevel.app.utils.Tools;
import com.fentevel.app.utils.UserUtils;

import java.util.ArrayList;

public class Adapter_MyCollection extends BaseAdapter {
    private Context context;
    public MyCollectionPresenter mPresenter;
    private ArrayList<ListOfCollection.DataBean.ListsBean> mList;

    public Adapter_MyCollection(Context context, ArrayList<ListOfCollection.DataBean.ListsBean> list, MyCollectionPresenter presenter) {
        this.context=context;
        mList =list;
        mPresenter=presenter;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        ListOfCollection.DataBean.ListsBean listsBean =mList.get(i);
        if (view==null){
            view=View.inflate(context, R.layout.item_collection,null);
            viewHolder=new ViewHolder();
            viewHolder.tvCollectName=view.findViewById(R.id.tv_collect_name);
            viewHolder.tvCollectTime=view.findViewById(R.id.tv_collect_time);
            viewHolder.delete=view.findViewById(R.id.rl_delete);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        viewHolder.tvCollectName.setText(listsBean.getTitle());
        // Appending three zeros to the time as text multiplies it by 1000 before
        // Tools.timeStamp2Time formats it, e.g. 1234 becomes "1234000".
        viewHolder.tvCollectTime.setText(Tools.timeStamp2Time(listsBean.getCreateTime()+"000"));

        // The listener is set on every bind, replacing the one a reused row had, so it deletes the
        // id of the entry now shown.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(listsBean.getId());
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView tvCollectName;
        TextView tvCollectTime;
        RelativeLayout delete;
    }

    public void delete(int id) {
        // With setCancelable(false), back or an outside tap cannot close the dialog; only its two
        // buttons end it.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定删除当前收藏吗？")
                .setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteCollection2(id, UserUtils.getUserId(context));
                    }
                })
                .setPositiveButton("算了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();

    }
}
