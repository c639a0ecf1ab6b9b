package com.fentevel.app.homepage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;

/** What the map-tab tests do as a user: tap, tap a map in the layers drawer, follow a screen. */
final class MapTab {
    private MapTab() {
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes one click per frame). */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps map {@code item} of group {@code group} in the layers drawer list. */
    static void tapMap(Activity main, int group, int item) {
        ListView groups = main.findViewById(R.id.cengji_listview);
        View row = groups.getAdapter().getView(group, null, groups);
        GridView grid = row.findViewById(R.id.grid_view);
        ListAdapter maps = grid.getAdapter();
        grid.performItemClick(maps.getView(item, null, grid), item, item);
        AppStart.idle(300);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
