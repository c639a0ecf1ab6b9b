// Replacement for the Linkage-RecyclerView library (com.kunminx.linkage): a group list on the left linked to a grouped item list on the right.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a 100dp group list beside a weighted item list, both driven by one shared items list. init
 * records each header's title and position. Clicking a group scrolls the item list to that header,
 * smoothly unless setScrollSmoothly(false). Scrolling the item list highlights the last group
 * whose header is at or above the first visible row, so with headers at 0, 4 and 9 and row 6 on
 * top, group 1 is selected. In grid mode each header spans a full row and items take one cell.
 * setGridMode before init only stores the flag, and init applies it.
 */
public class LinkageRecyclerView<T extends BaseGroupedItem.ItemInfo> extends LinearLayout {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    private final RecyclerView primary;
    private final RecyclerView secondary;
    private final List<String> groups = new ArrayList<>();
    private final List<Integer> groupPositions = new ArrayList<>();
    private List<? extends BaseGroupedItem<T>> items = new ArrayList<>();
    private ILinkagePrimaryAdapterConfig primaryConfig;
    private ILinkageSecondaryAdapterConfig<T> secondaryConfig;
    private boolean gridMode;
    private boolean scrollSmoothly = true;
    private int selectedGroup;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primary = new RecyclerView(context);
        primary.setLayoutManager(new LinearLayoutManager(context));
        addView(primary, new LayoutParams((int) (100 * getResources().getDisplayMetrics().density),
                LayoutParams.MATCH_PARENT));
        secondary = new RecyclerView(context);
        addView(secondary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        secondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) secondary.getLayoutManager();
                int first = lm.findFirstVisibleItemPosition();
                int group = 0;
                for (int i = 0; i < groupPositions.size(); i++) {
                    if (groupPositions.get(i) <= first) {
                        group = i;
                    }
                }
                selectGroup(group);
            }
        });
    }

    public void init(List<? extends BaseGroupedItem<T>> linkageItems, ILinkagePrimaryAdapterConfig primaryConfig,
                     ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        this.items = linkageItems;
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        groups.clear();
        groupPositions.clear();
        for (int i = 0; i < linkageItems.size(); i++) {
            BaseGroupedItem<T> item = linkageItems.get(i);
            if (item.isHeader) {
                groups.add(item.header);
                groupPositions.add(i);
            }
        }
        selectedGroup = 0;
        primary.setAdapter(new PrimaryAdapter());
        applyLayoutManager();
    }

    public void setGridMode(boolean grid) {
        gridMode = grid;
        if (secondaryConfig != null) {
            applyLayoutManager();
        }
    }

    public void setScrollSmoothly(boolean smooth) {
        scrollSmoothly = smooth;
    }

    private void applyLayoutManager() {
        if (gridMode) {
            final int span = Math.max(1, secondaryConfig.getSpanCountOfGridMode());
            GridLayoutManager grid = new GridLayoutManager(getContext(), span);
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return items.get(position).isHeader ? span : 1;
                }
            });
            secondary.setLayoutManager(grid);
        } else {
            secondary.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        secondary.setAdapter(new SecondaryAdapter());
    }

    private void selectGroup(int group) {
        if (group != selectedGroup && group < groups.size()) {
            selectedGroup = group;
            primary.getAdapter().notifyDataSetChanged();
            primary.scrollToPosition(group);
        }
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {

        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(primaryConfig.getLayoutId(), parent, false);
            return new LinkagePrimaryViewHolder(view, primaryConfig.getGroupTitleViewId(),
                    primaryConfig.getRootViewId());
        }

        @Override
        public void onBindViewHolder(final LinkagePrimaryViewHolder holder, int position) {
            final String title = groups.get(position);
            primaryConfig.onBindViewHolder(holder, position == selectedGroup, title);
            holder.mLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int group = holder.getAdapterPosition();
                    if (group < 0) {
                        return;
                    }
                    selectedGroup = group;
                    notifyDataSetChanged();
                    int target = groupPositions.get(group);
                    if (scrollSmoothly) {
                        secondary.smoothScrollToPosition(target);
                    } else {
                        ((LinearLayoutManager) secondary.getLayoutManager()).scrollToPositionWithOffset(target, 0);
                    }
                    primaryConfig.onItemClick(holder, v, title);
                }
            });
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }

    private class SecondaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return items.get(position).isHeader ? TYPE_HEADER : TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new LinkageSecondaryHeaderViewHolder(
                        inflater.inflate(secondaryConfig.getHeaderLayoutId(), parent, false));
            }
            int layout = gridMode ? secondaryConfig.getGridLayoutId() : secondaryConfig.getLinearLayoutId();
            return new LinkageSecondaryViewHolder(inflater.inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseGroupedItem<T> item = items.get(position);
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                View title = holder.itemView.findViewById(secondaryConfig.getHeaderTextViewId());
                if (title instanceof TextView) {
                    ((TextView) title).setText(item.header);
                }
                secondaryConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, item);
            } else {
                secondaryConfig.onBindViewHolder((LinkageSecondaryViewHolder) holder, item);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
