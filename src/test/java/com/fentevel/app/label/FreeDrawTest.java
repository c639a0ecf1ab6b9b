/*
 * Checks free drawing on the main map. The test turns draw mode on and checks that its handle
 * stays short, and that saving with nothing drawn is refused with a toast. It then draws two
 * strokes through raw touch events on the map view and saves them under a folder name. Last, it
 * reads the database, expecting one folder of type 0 holding two type-2 children of three points
 * each.
 */
package com.fentevel.app.label;

import static com.fentevel.app.label.LabelFolderTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.bean.DB_Points;
import com.google.gson.Gson;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.page.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text measuring, so layouts size as on a device
public class FreeDrawTest {

    /**
     * Sends a three-event gesture (down, a move at the midpoint, up) with one shared down time and
     * 10 ms steps; for example, stroke(10, 10, 60, 80) passes through (35, 45).
     */
    private static void stroke(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        AppState.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        AppState.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        AppState.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void strokesAreSavedAsALabelFolder() throws Exception {
        Activity_Main main = AppStart.launch().get();
        click(main.findViewById(R.id.rl_free_draw));
        // The handle takes the height of its buttons; the map stays visible above it.
        AppStart.idle(100);
        // The handle must be shorter than a third of the map view's height.
        assertTrue(main.findViewById(R.id.rl_free_draw_handle).getHeight() < AppState.mapView.getHeight() / 3);
        // Saving with nothing drawn is refused.
        click(main.findViewById(R.id.rl_free_draw_handle_save));
        assertEquals("还没绘制内容呢!", ShadowToast.getTextOfLatestToast());

        // The two strokes cross, and each becomes its own saved line.
        stroke(10, 10, 60, 80);
        stroke(100, 20, 30, 90);
        click(main.findViewById(R.id.rl_free_draw_handle_save));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText("草图");
        click(dialog.findViewById(R.id.tv_sure));
        AppStart.idle(300);

        List<DB_Lable> folders = DB_LableHandle.getInstance().findByTitle("草图");
        assertEquals(1, folders.size());
        assertEquals(0, folders.get(0).getType());
        // The lines are found as children of the new folder's lable id.
        List<DB_Lable> lines = DB_LableHandle.getInstance().getChildLabels(folders.get(0).getLableId());
        assertEquals(2, lines.size());
        for (DB_Lable line : lines) {
            assertEquals(2, line.getType());
            // The lines field holds JSON parsed as DB_Points, and the three points match the down,
            // move and up events of one stroke.
            assertEquals(3, new Gson().fromJson(line.getLines(), DB_Points.class).getPoints().size());
        }
    }
}
