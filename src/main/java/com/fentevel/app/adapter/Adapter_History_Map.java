/*
 * Turns a list of nation entries into a RecyclerView with two row kinds: a bare title row when the
 * dynasty string contains "tag/", and a content row otherwise. A content row shows the dynasty
 * name and time span plus two tag flows, one of tiles and one of areas. Each tag tap opens
 * HistroyMapShowActivity with that tag's tile and name. After a content row is bound, layout
 * listeners measure the tag flows and post the height through a Handler, which resizes the row's
 * content container. The track map keeps one such listener per flow view across rebinds.
 */
package com.fentevel.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevel.app.R;
import com.fentevel.app.activity.HistroyMapShowActivity;
import com.fentevel.app.bean.HistoryMapResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Adapter_History_Map extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Activity context;
    private final ArrayList<HistoryMapResponse.DataBean.NationsBean> nationList;
    /**
     * These values come only from getItemViewType and are compared in onCreateViewHolder; any type
     * other than VIEW_TYPE_CONTENT gets the title-only layout.
     */
    final int VIEW_TYPE_JUST_TITLE = 0;
    final int VIEW_TYPE_CONTENT = 1;

    public Adapter_History_Map(Activity context, ArrayList<HistoryMapResponse.DataBean.NationsBean> nationList) {
        this.context = context;
        this.nationList = nationList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (VIEW_TYPE_CONTENT == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_histroy_map, parent, false);
            return new ItemHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_histroy_map_just_title, parent, false);
            return new ItemHolder2(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mainHolder, final int position) {

        // Every row reads its fields up front, even title rows; of these, title rows use only
        // dynasty.
        final HistoryMapResponse.DataBean.NationsBean listBean = nationList.get(position);
        String dynasty = listBean.getDynasty();
        String dynasty_name = listBean.getDynasty_name();
        String time_quantum = listBean.getTime_quantum();
        final List<HistoryMapResponse.DataBean.NationsBean.DynastyAreaBean> dynastyAreas = listBean.getDynasty_area();
        final List<HistoryMapResponse.DataBean.NationsBean.TilesBean> tiles = listBean.getTiles();

        if (mainHolder instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) mainHolder;

            // Null or empty texts become "", so a recycled row always has its text replaced.
            holder.tvDynastyTitle.setText(TextUtils.isEmpty(dynasty_name) ? "" : dynasty_name);
            holder.tvDynastyTime.setText(TextUtils.isEmpty(time_quantum) ? "" : time_quantum);

            // INVISIBLE rather than GONE keeps the empty flow's space in the layout.
            if (tiles == null || 0 == tiles.size()) {
                holder.tagNationMap.setVisibility(View.INVISIBLE);
            } else {
                holder.tagNationMap.setVisibility(View.VISIBLE);
                holder.tagNationMap.setAdapter(new TagAdapter<HistoryMapResponse.DataBean.NationsBean.TilesBean>(tiles) {
                    @Override
                    public View getView(FlowLayout parent, int position, HistoryMapResponse.DataBean.NationsBean.TilesBean bean) {
                        TextView tv = (TextView) LayoutInflater.from(context)
                                .inflate(R.layout.flowlayout_histroy_map_text, null);
                        // A null bean or a null name leaves the inflated text view with its
                        // layout's default text.
                        if (bean != null && bean.getName() != null) {
                            String name = bean.getName();
                            String time = bean.getTime();
                            tv.setText(name);
                        }
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                    }
                });
                holder.tagNationMap.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        // The tapped position indexes the same tiles list the adapter was built
                        // from, so tag order and list order match.
                        String tile = tiles.get(position).getTile();
                        String name = tiles.get(position).getName();
                        Intent intent = new Intent(context, HistroyMapShowActivity.class);
                        intent.putExtra("tile", tile);
                        intent.putExtra("name", name);
                        context.startActivity(intent);

                        return true;
                    }

                });
            }


            // The area flow follows the same rules as the tile flow: it is hidden but keeps its
            // space when empty; otherwise each tag shows an area name and opens the map with that
            // area's tile.
            if (dynastyAreas == null || 0 == dynastyAreas.size()) {
                holder.tagFlowLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.tagFlowLayout.setVisibility(View.VISIBLE);
                holder.tagFlowLayout.setAdapter(new TagAdapter<HistoryMapResponse.DataBean.NationsBean.DynastyAreaBean>(dynastyAreas) {
                    @Override
                    public View getView(FlowLayout parent, int position, HistoryMapResponse.DataBean.NationsBean.DynastyAreaBean dynastyAreaBean) {

                        TextView tv = (TextView) LayoutInflater.from(context)
                                .inflate(R.layout.flowlayout_map_discovery_text, null);
                        if (dynastyAreaBean != null && dynastyAreaBean.getArea_name() != null) {
                            tv.setText(dynastyAreaBean.getArea_name());
                        }
                        return tv;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                    }
                });
                holder.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        String tile = dynastyAreas.get(position).getTile();
                        String name = dynastyAreas.get(position).getArea_name();
                        Intent intent = new Intent(context, HistroyMapShowActivity.class);
                        intent.putExtra("tile", tile);
                        intent.putExtra("name", name);
                        context.startActivity(intent);
                        return true;
                    }
                });

            }

            // Called on every content bind; track swaps out each flow view's previous listener, so
            // a recycled holder does not pile up one listener per bind.
            getViewHeight(holder.tagNationMap,holder.tagFlowLayout,holder.llContent);
        } else if (mainHolder instanceof ItemHolder2) {
            ItemHolder2 holder2 = (ItemHolder2) mainHolder;
            // The marker is removed before display, so a dynasty of "tag/abc" shows "abc".
            holder2.tvDynasty.setText(dynasty.replace("tag/", ""));
        }


    }


    /**
     * Bound to the Looper of the thread that created the adapter. Posting a message lets the
     * resize happen after the layout pass that triggered it, not during it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            View view = (View) msg.obj;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // The final height adds 25 to a value already raised by 100 in getViewHeight, so a
            // flow 200 px high gives the container a height of 325. The container must sit in a
            // LinearLayout, or the cast throws.
            layoutParams.height = msg.arg1+25;
            view.setLayoutParams(layoutParams);
        }
    };

    @Override
    public int getItemViewType(int position) {

        // A null dynasty throws here. Any entry whose dynasty contains "tag/" anywhere, not only
        // at the start, becomes a title row.
        if (nationList.get(position).getDynasty().contains("tag/")) {
            return VIEW_TYPE_JUST_TITLE;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }


    /**
     * Both flows report into the same root view, so whichever flow lays out last sets the
     * container's height; the taller flow does not necessarily win.
     */
    private void getViewHeight(final View flowView1, final View flowView2, final View rootView) {
        flowView1.addOnLayoutChangeListener(track(flowView1, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The height is read from the view itself, not from the callback's bounds. Every
                // layout change sends a new message, even when the height has not changed.
                int myHeight = flowView1.getHeight();
                Message message = Message.obtain();
                message.arg1 = myHeight + 100;
                message.obj = rootView;
                mHandler.sendMessage(message);

            }
        }));

        flowView2.addOnLayoutChangeListener(track(flowView2, new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int myHeight = flowView2.getHeight();
                Message message = Message.obtain();
                message.arg1 = myHeight + 100;
                message.obj = rootView;
                mHandler.sendMessage(message);

            }
        }));
    }

    /**
     * Keyed by the flow views themselves; because holders are recycled, the map holds one entry
     * per flow view that has ever been bound.
     */
    private final Map<View, View.OnLayoutChangeListener> layoutListeners = new HashMap<>();

    private View.OnLayoutChangeListener track(View view, View.OnLayoutChangeListener listener) {
        // put returns the listener previously stored for this view, which is removed from the
        // view; the caller then adds the new one.
        View.OnLayoutChangeListener old = layoutListeners.put(view, listener);
        if (old != null) view.removeOnLayoutChangeListener(old);
        return listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (null != nationList) return nationList.size();
        else return 0;
    }

    //由于recyclerView全部是由item组成的,而该页面比较特殊,部分item需要单独做item处理,所以单独写一个类进行处理
    public class ItemHolder extends RecyclerView.ViewHolder {


        private final TextView tvDynastyTitle;
        private final TextView tvDynastyTime;
        /**
         * The container whose height the Handler sets from the measured tag-flow heights.
         */
        private final LinearLayout llContent;
        private final TagFlowLayout tagNationMap;
        private final TagFlowLayout tagFlowLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            tvDynastyTitle = itemView.findViewById(R.id.tv_dynasty_title);
            tvDynastyTime = itemView.findViewById(R.id.tv_dynasty_time);
            llContent = itemView.findViewById(R.id.ll_content);
            tagFlowLayout = itemView.findViewById(R.id.tfl_area);
            tagNationMap = itemView.findViewById(R.id.tfl_history_map);
        }
    }

    /**
     * Holder for title-only rows; it holds just the dynasty text.
     */
    public class ItemHolder2 extends RecyclerView.ViewHolder {


        private final TextView tvDynasty;

        public ItemHolder2(View itemView) {
            super(itemView);
            tvDynasty = itemView.findViewById(R.id.tv_dynasty);
        }
    }


}
