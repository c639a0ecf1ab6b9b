/*
 * Checks quick labelling on the main map and the label attribute screens. The test adds points,
 * lines and areas at set map centres and counts them by type in the database. It then edits a
 * line's title and colour, deletes one marker, and edits another marker's description and icon.
 * Screens the app starts are built by hand from the intents Robolectric records, and their results
 * are passed back with receiveResult. The click, labelsOfType and menuAction helpers come from
 * LabelFolderTest.
 */
package com.fentevel.app.label;

import static com.fentevel.app.label.LabelFolderTest.click;
import static com.fentevel.app.label.LabelFolderTest.labelsOfType;
import static com.fentevel.app.label.LabelFolderTest.menuAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.page.Activity_ColorPicke;
import com.fentevel.app.page.Activity_File;
import com.fentevel.app.page.Activity_LableIcons;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_QuickLableLineSufaceAttribute;
import com.fentevel.app.page.Activity_QuickLableMarkerAttribute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabelEditTest {

    /**
     * Moves the map centre to the given coordinates and then taps quick add, so each added vertex
     * or point is placed at that centre.
     */
    private static void addAt(Activity_Main main, double lat, double lon) {
        AppState.mapView.getController().setCenter(new GeoPoint(lat, lon));
        click(main.findViewById(R.id.iv_quick_add));
    }

    @Test
    public void labelsAddedAtTheCentreAreSavedAndEdited() throws Exception {
        Activity_Main main = AppStart.launch().get();
        // Tools drawer → "我的标签" shows the label panel.
        click(main.findViewById(R.id.rl_tool));
        click(main.findViewById(R.id.rl_my_label));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_label_view).getVisibility());
        click(main.findViewById(R.id.rl_quick_lable));
        addAt(main, 48.85, 2.35);
        // A tap on the map adds a point where the finger is.
        MapEventsOverlay events = null;
        // Keeps the last MapEventsOverlay found; the tap below needs at least one to be present.
        for (Overlay overlay : AppState.mapView.getOverlays()) {
            if (overlay instanceof MapEventsOverlay) {
                events = (MapEventsOverlay) overlay;
            }
        }
        // Calls the overlay's single-tap handler directly at screen pixel (5, 5), skipping gesture
        // detection, and then lets the main looper run the posted work.
        events.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0), AppState.mapView);
        shadowOf(Looper.getMainLooper()).idle();
        // In line mode, the three centre adds that follow are the vertices of one line.
        click(main.findViewById(R.id.ll_mark_line));
        addAt(main, 48.80, 2.30);
        addAt(main, 48.81, 2.31);
        addAt(main, 48.82, 2.33);
        // The line tab again starts the next line.
        click(main.findViewById(R.id.ll_mark_line));
        addAt(main, 48.60, 2.30);
        addAt(main, 48.61, 2.31);
        // In area mode, three vertices make each area, and a second tap on the tab starts the next
        // area.
        click(main.findViewById(R.id.ll_mark_face));
        addAt(main, 48.70, 2.20);
        addAt(main, 48.71, 2.20);
        addAt(main, 48.71, 2.22);
        click(main.findViewById(R.id.ll_mark_face));
        addAt(main, 48.50, 2.20);
        addAt(main, 48.51, 2.20);
        addAt(main, 48.51, 2.22);
        click(main.findViewById(R.id.ll_quick_done));
        AppStart.idle(300);

        // Worked count: one point from addAt before the map tap plus the tapped point gives 2 of
        // type 1, and two lines and two areas give 2 each of types 2 and 3.
        List<DB_Lable> points = labelsOfType(1);
        assertEquals(2, points.size());
        assertEquals(2, labelsOfType(2).size());
        assertEquals(2, labelsOfType(3).size());

        // The line's style: colour from the colour picker.
        DB_Lable line = labelsOfType(2).get(0);
        Activity_File files = LabelFolderTest.openFiles(main);
        // The row menu's detail action for a line starts the line/area attribute screen.
        Intent intent = menuAction(files, line, R.id.ll_detail);
        Activity_QuickLableLineSufaceAttribute attr = Robolectric.buildActivity(Activity_QuickLableLineSufaceAttribute.class, intent).setup().get();
        click(attr.findViewById(R.id.ll_lable_color_picker));
        Intent pick = shadowOf(attr).getNextStartedActivity();
        assertEquals(Activity_ColorPicke.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(Activity_ColorPicke.class, pick).setup().get();
        click(picker.findViewById(R.id.btn_sure));
        Intent picked = shadowOf(picker).getResultIntent();
        // The colour is set to Color.RED in the picker's result, so the saved value is known
        // whatever the picker returned.
        picked.putExtra("color", Color.RED);
        // The result is delivered as code 100 against the picker's request intent.
        shadowOf(attr).receiveResult(pick, 100, picked);
        ((EditText) attr.findViewById(R.id.et_title)).setText("河道");
        click(attr.findViewById(R.id.btn_save));
        DB_Lable saved = DB_LableHandle.getInstance().findByLableId(line.getLableId()).get(0);
        assertEquals("河道", saved.getTitle());
        assertEquals(Color.RED, saved.getDrawLableLineColor());
        // Saving also finishes the attribute screen.
        assertTrue(attr.isFinishing());

        // A marker is deleted from its screen.
        files = LabelFolderTest.openFiles(main);
        // Needs a newly opened file screen, since menuAction reads the next started activity of
        // the screen it is given.
        intent = menuAction(files, points.get(1), R.id.ll_detail);
        Activity_QuickLableMarkerAttribute marker = Robolectric.buildActivity(Activity_QuickLableMarkerAttribute.class, intent).setup().get();
        click(marker.findViewById(R.id.btn_delete));
        // Deletion happens only after the confirmation dialog's tv_sure.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(DB_LableHandle.getInstance().findByLableId(points.get(1).getLableId()).isEmpty());

        // The marker's attribute screen, from the label list's menu: the title is emptied once.
        files = LabelFolderTest.openFiles(main);
        // The file screen is opened again after the delete, because rowOf works out rows from the
        // database as it is now.
        intent = menuAction(files, points.get(0), R.id.ll_detail);
        assertEquals(Activity_QuickLableMarkerAttribute.class.getName(), intent.getComponent().getClassName());
        marker = Robolectric.buildActivity(Activity_QuickLableMarkerAttribute.class, intent).setup().get();
        ((EditText) marker.findViewById(R.id.et_title)).setText("");
        ((EditText) marker.findViewById(R.id.et_desc)).setText("井口");
        // An icon from the server's icon list.
        click(marker.findViewById(R.id.rl_lable_icon));
        Intent iconsIntent = shadowOf(marker).getNextStartedActivity();
        assertEquals(Activity_LableIcons.class.getName(), iconsIntent.getComponent().getClassName());
        Activity icons = Robolectric.buildActivity(Activity_LableIcons.class, iconsIntent).setup().get();
        GridView grid = icons.findViewById(R.id.grid_view);
        // Polls up to 100 times at 20 ms, about 2 s in all, until the icon grid's adapter has
        // items.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getCount() == 0); i++) {
            AppStart.idle(20);
        }
        // Picks the first icon through the item listener, with a null row view.
        grid.getOnItemClickListener().onItemClick(grid, null, 0, 0);
        String iconUrl = shadowOf(icons).getResultIntent().getStringExtra("iconurl");
        assertTrue(iconUrl.startsWith("http"));
        // The icon screen's own result intent is passed on to the marker screen.
        shadowOf(marker).receiveResult(iconsIntent, 100, shadowOf(icons).getResultIntent());
        click(marker.findViewById(R.id.btn_save));
        saved = DB_LableHandle.getInstance().findByLableId(points.get(0).getLableId()).get(0);
        // An emptied title is saved as an empty string.
        assertEquals("", saved.getTitle());
        assertEquals("井口", saved.getDes());
        assertEquals(iconUrl, saved.getIconUrl());

    }
}
