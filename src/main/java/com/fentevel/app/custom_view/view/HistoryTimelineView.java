/*
 * Combines a horizontal date timeline, a label for the selected date, a loading spinner, and a row
 * of source tabs built at runtime. It tracks two selections: the timeline item, by code inside the
 * adapter, and the source, by id in selectedSourceId. A user click on either one fires its own
 * listener; the programmatic setters do not. setLoading(true) hides the list, and setItems shows
 * it again and selects the first entry.
 */
package com.fentevel.app.custom_view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevel.app.R;
import com.fentevel.app.map.history.SourceType;
import com.fentevel.app.map.history.TimelineItem;
import com.fentevel.app.bean.HistoryImageryItem;

import java.util.ArrayList;
import java.util.List;

public class HistoryTimelineView extends FrameLayout {

    private final HistoryTimelineAdapter adapter = new HistoryTimelineAdapter();
    private TextView tvSelectedDate;
    private RecyclerView rvTimeline;
    private ProgressBar progressBar;
    private LinearLayout sourceTabs;
    private OnItemSelectedListener onItemSelectedListener;
    private OnSourceChangedListener onSourceChangedListener;
    /**
     * Tab child i is styled from sourceItems.get(i), so the order of tabs must match this list.
     */
    private List<HistoryImageryItem> sourceItems = new ArrayList<>();
    /**
     * -1 means no source is selected, and getCurrentSourceType then falls back to its default.
     */
    private int selectedSourceId = -1;
    /**
     * Shown in place of a date when setItems receives a null or empty list.
     */
    private String emptyHint = "当前位置暂无历史影像";

    public interface OnItemSelectedListener {
        void onItemSelected(TimelineItem item);
    }

    public interface OnSourceChangedListener {
        void onSourceChanged(HistoryImageryItem sourceItem);
    }

    public HistoryTimelineView(Context context) {
        this(context, null);
    }

    public HistoryTimelineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryTimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_history_timeline, this, true);
        tvSelectedDate = findViewById(R.id.tv_history_selected_date);
        rvTimeline = findViewById(R.id.rv_history_timeline);
        progressBar = findViewById(R.id.pb_history_loading);
        sourceTabs = findViewById(R.id.ll_source_tabs);

        rvTimeline.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvTimeline.setAdapter(adapter);
        // A click highlights the row, shows the full date (the row itself shows the shortened
        // one), notifies the listener, then scrolls to the row.
        adapter.setOnItemClick(item -> {
            adapter.setSelected(item.code);
            tvSelectedDate.setText(item.date);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(item);
            }
            // Finds the first row with the clicked code; the index stays -1 if none matches, and
            // no scroll happens.
            int targetIndex = -1;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).code == item.code) {
                    targetIndex = i;
                    break;
                }
            }
            if (targetIndex >= 0) {
                rvTimeline.smoothScrollToPosition(targetIndex);
            }
        });
    }

    private void updateTabStyle(TextView tab, boolean selected) {
        if (selected) {
            tab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_history_source_tab_selected));
            tab.setTextColor(0xFFFFFFFF);
        } else {
            tab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_history_source_tab_normal));
            tab.setTextColor(0x77FFFFFF);
        }
    }

    /**
     * Restyles the existing tabs without rebuilding them. Children past the end of sourceItems,
     * and children that are not TextViews, are left untouched.
     */
    private void refreshTabStates() {
        for (int i = 0; i < sourceTabs.getChildCount(); i++) {
            View child = sourceTabs.getChildAt(i);
            if (child instanceof TextView) {
                HistoryImageryItem item = i < sourceItems.size() ? sourceItems.get(i) : null;
                if (item != null) {
                    updateTabStyle((TextView) child, item.getId() == selectedSourceId);
                }
            }
        }
    }

    /**
     * The result is truncated: at density 2.75, 6dp gives 16.5 and becomes 16px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Rebuilds all tabs from sourceItems. Only tabs after the first get a 2dp start margin, so
     * gaps appear between tabs but not before the first.
     */
    private void rebuildSourceTabs() {
        sourceTabs.removeAllViews();
        if (sourceItems.isEmpty()) {
            return;
        }
        for (int i = 0; i < sourceItems.size(); i++) {
            HistoryImageryItem item = sourceItems.get(i);
            TextView tab = new TextView(getContext());
            tab.setText(item.getName());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            int ph = dpToPx(6);
            int pv = dpToPx(2);
            tab.setPadding(ph, pv, ph, pv);
            if (i > 0) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMarginStart(dpToPx(2));
                tab.setLayoutParams(lp);
            }
            updateTabStyle(tab, item.getId() == selectedSourceId);
            tab.setOnClickListener(v -> {
                // Clicking the tab that is already selected does nothing and fires no listener.
                if (selectedSourceId == item.getId()) {
                    return;
                }
                selectedSourceId = item.getId();
                refreshTabStates();
                if (onSourceChangedListener != null) {
                    onSourceChangedListener.onSourceChanged(item);
                }
            });
            sourceTabs.addView(tab);
        }
    }

    /**
     * Returns null when the id is -1 or matches no item.
     */
    public HistoryImageryItem getCurrentSourceItem() {
        for (HistoryImageryItem item : sourceItems) {
            if (item.getId() == selectedSourceId) {
                return item;
            }
        }
        return null;
    }

    public SourceType getCurrentSourceType() {
        HistoryImageryItem current = getCurrentSourceItem();
        // With no current source this falls back to ARCGIS_WAYBACK; otherwise the item's raw type
        // is mapped by SourceType.fromType.
        return current == null ? SourceType.ARCGIS_WAYBACK : SourceType.fromType(current.getSourceType());
    }

    /**
     * Only the styling changes; no listener fires. An id that is not in the list leaves every tab
     * unselected.
     */
    public void setSelectedSourceById(int id) {
        if (selectedSourceId == id) {
            return;
        }
        selectedSourceId = id;
        refreshTabStates();
    }

    public void setEmptyHint(String hint) {
        // A null or empty hint restores the default text.
        emptyHint = hint == null || hint.isEmpty() ? "当前位置暂无历史影像" : hint;
    }

    /**
     * The spinner is always hidden and the list shown, even for an empty list. The first item is
     * selected through the adapter, so onItemSelectedListener is not called.
     */
    public void setItems(List<TimelineItem> list) {
        adapter.submitList(list);
        progressBar.setVisibility(GONE);
        rvTimeline.setVisibility(VISIBLE);
        if (list != null && !list.isEmpty()) {
            TimelineItem first = list.get(0);
            adapter.setSelected(first.code);
            tvSelectedDate.setText(first.date);
        } else {
            tvSelectedDate.setText(emptyHint);
        }
    }

    public void setOnItemSelected(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Returns null when nothing is selected or the current list has no item with the selected
     * code.
     */
    public TimelineItem getSelectedItem() {
        int code = adapter.getSelectedCode();
        for (TimelineItem item : adapter.getItems()) {
            if (item.code == code) {
                return item;
            }
        }
        return null;
    }

    /**
     * Passing false only hides the spinner. The list stays INVISIBLE, keeping its layout space,
     * until setItems shows it again.
     */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        if (loading) {
            rvTimeline.setVisibility(INVISIBLE);
            tvSelectedDate.setText("加载中...");
        }
    }

    /**
     * The caller's list is kept as given, not copied. A default id of -1, or one not in the list,
     * falls back to the first item's id, or to -1 when the list is empty. For example, ids [4, 7]
     * with default 9 select 4.
     */
    public void setSourceItems(List<HistoryImageryItem> items, int defaultSelectedId) {
        sourceItems = items == null ? new ArrayList<>() : items;
        selectedSourceId = defaultSelectedId;
        boolean hit = selectedSourceId != -1;
        if (hit) {
            hit = false;
            for (HistoryImageryItem it : sourceItems) {
                if (it.getId() == selectedSourceId) {
                    hit = true;
                    break;
                }
            }
        }
        if (!hit) {
            selectedSourceId = sourceItems.isEmpty() ? -1 : sourceItems.get(0).getId();
        }
        rebuildSourceTabs();
    }

    public void setOnSourceChanged(OnSourceChangedListener listener) {
        this.onSourceChangedListener = listener;
    }
}
