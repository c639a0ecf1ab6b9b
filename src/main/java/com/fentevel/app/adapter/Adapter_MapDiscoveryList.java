/*
 * Shows discovery entries in a RecyclerView, one row per MapDiscoveryBean.ListsBean from the list
 * given at construction. Each bind fills the title, view count, up-vote count and user name, and
 * loads the main picture and the avatar through Glide with fixed placeholder and error images.
 * Click and long-click callbacks, when registered with the setters before rows are bound, are
 * attached to the main picture only and report the row position.
 */
package com.fentevel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fentevel.app.R;
import com.fentevel.app.bean.MapDiscoveryBean;

import java.util.List;

public class Adapter_MapDiscoveryList extends RecyclerView.Adapter<Adapter_MapDiscoveryList.MyViewHolder> {
    Context context;
    /**
     * The list is kept by reference, so getItemCount and binding always read its current contents;
     * callers that change it must notify the adapter.
     */
    List<MapDiscoveryBean.ListsBean> datas;
    /**
     * While this stays null, binding attaches no click listener to the picture.
     */
    private OnitemClick onitemClick = null;//记录当前传进来的值
    private OnLongClick onLongClick;

    public void setOnitemClickLintener(OnitemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    public void setOnLongClickListener(OnLongClick onLongClick) {
        this.onLongClick = onLongClick;
    }

    public Adapter_MapDiscoveryList(Context context, List<MapDiscoveryBean.ListsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public interface OnitemClick {
        void onItemClick(int position);
    }

    public interface OnLongClick {
        void onLongClick(int position);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so this call does not apply layout params from a parent to
        // the row's root view.
        View view = View.inflate(context, R.layout.item_map_discovery, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MapDiscoveryBean.ListsBean listsBean = datas.get(position);
        holder.tvTitle.setText(listsBean.getDescription());
        // The empty-string concatenation turns the count into text, e.g. 42 becomes "42"; an int
        // passed straight to setText would be read as a string resource id.
        holder.tvSees.setText("" + listsBean.getViews());
        holder.tvCollectCount.setText("" + listsBean.getUp_vote());
        holder.tvUserName.setText(listsBean.getUsername());
        Glide.with(context)
                .load(listsBean.getImg_url())
                .apply(new RequestOptions()
                        .error(R.drawable.jiazaizhong)
                        .placeholder(R.drawable.jiazaizhong)
                )
                .into(holder.photo);

        Glide.with(context)
                .load(listsBean.getAvatar())
                .apply(new RequestOptions()
                        .error(R.mipmap.logo)
                        .placeholder(R.mipmap.logo)
                )
                .into(holder.nivUserPhoto);
        // Listeners are attached only when a callback exists, and the position captured is the one
        // this row was bound at.
        if (onitemClick != null) {
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onitemClick.onItemClick(position);
                }
            });
        }
        if (onLongClick != null) {
            holder.photo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onLongClick.onLongClick(position);
                    // Returning true marks the long press as consumed.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the six row views once per inflated row, so binding does not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView tvSees;
        TextView tvCollectCount;
        TextView tvTitle;
        TextView tvUserName;
        ImageView nivUserPhoto;

        public MyViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.niv_pic);
            tvSees = view.findViewById(R.id.tv_sees);
            tvCollectCount = view.findViewById(R.id.tv_collect_count);
            tvTitle = view.findViewById(R.id.tv_title);
            tvUserName = view.findViewById(R.id.tv_user_name);
            nivUserPhoto = view.findViewById(R.id.niv_user_photo);
        }
    }


}
