// Replacement for the XRefreshView library (com.andview.refreshview): wraps one scrolling child; pulling down at its top refreshes, pulling up at its bottom loads more.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        default void onRefresh() {
        }

        default void onRefresh(boolean isPullDown) {
        }

        default void onLoadMore(boolean isSilence) {
        }

        default void onRelease(float direction) {
        }

        default void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int trigger;
    private XRefreshViewListener listener;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean dragging;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        header = makeLabel(context);
        footer = makeLabel(context);
    }

    private TextView makeLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, trigger));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, trigger));
        View content = getContent();
        if (content != null) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (content != null && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && !content.canScrollVertically(-1) && !refreshing) {
                        dragging = true;
                    } else if (dy < 0 && pullLoadEnable && !content.canScrollVertically(1) && !loadingMore) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && !refreshing) {
                    // Only a text header is shown and the content does not follow the finger,
                    // whereas XRefreshView moves its content with the pull.
                    header.setVisibility(VISIBLE);
                    header.setText(dy >= trigger ? "释放立即刷新" : "下拉刷新");
                    if (listener != null) {
                        listener.onHeaderMove(Math.min(1d, dy / trigger), (int) dy);
                    }
                } else if (dy < 0 && pullLoadEnable && !loadingMore) {
                    footer.setVisibility(VISIBLE);
                    footer.setText(-dy >= trigger ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (listener != null) {
                    listener.onRelease(dy);
                }
                if (dy >= trigger && !refreshing) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh();
                        listener.onRefresh(true);
                    }
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                if (-dy >= trigger && pullLoadEnable && !loadingMore) {
                    loadingMore = true;
                    footer.setText("正在加载...");
                    if (listener != null) {
                        listener.onLoadMore(false);
                    }
                } else if (!loadingMore) {
                    footer.setVisibility(GONE);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
