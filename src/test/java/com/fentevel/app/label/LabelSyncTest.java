/*
 * Checks that label sync needs a login and then round-trips labels through the test server. A
 * guest's sync tap opens the login screen, and a password login on a newly added account closes
 * it. One sync then uploads a folder and a point under it. After both rows are deleted locally,
 * another sync restores them with title, parent and coordinates. The same file screen is used for
 * every tap, so later taps run with the login the login screen stored.
 */
package com.fentevel.app.label;

import static com.fentevel.app.label.LabelFolderTest.click;
import static com.fentevel.app.label.LabelFolderTest.lable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.bean.DB_Lable;
import com.fentevel.app.config.AppState;
import com.fentevel.app.core.db.DB_LableHandle;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page.Activity_File;
import com.fentevel.app.page.Activity_Main;
import com.fentevel.app.page.Activity_UserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabelSyncTest {

    @Test
    public void labelsGoToTheServerAfterLoginAndComeBack() throws Exception {
        // The logout has to come before any sync tap; an account still stored from an earlier
        // start would skip the login gate.
        Activity_Main main = AppStart.launch().get();
        // A guest: an account an earlier start left in the settings store is logged out, as the
        // settings screen's logout does.
        SettingsStore.getInstance(main).putObject(main, AppState.userCacheKey, null);
        DB_Lable folder = lable("1", "sync-f1", 0, "巡检");
        DB_Lable point = lable("sync-f1", "sync-p1", 1, "一号塔");
        point.setPointLat(30.5);
        point.setPointLon(114.3);
        // The coordinates are set after the label is created, so it is updated once more; without
        // it the latitude checked at the end would not reach the server.
        point.update();
        Activity_File files = LabelFolderTest.openFiles(main);

        // A guest is sent to the login screen.
        click(files.findViewById(R.id.rl_sync));
        Intent loginIntent = shadowOf(files).getNextStartedActivity();
        assertEquals(Activity_UserLogin.class.getName(), loginIntent.getComponent().getClassName());
        // This login uses a password, not an SMS code, so the account has to exist on the server
        // before the login button is pressed.
        AppStart.server().addAccount(7301, "13900000001", "secret88");
        Activity login = Robolectric.buildActivity(Activity_UserLogin.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.et_count)).setText("13900000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret88");
        click(login.findViewById(R.id.btn_login));
        // Polls in 20 ms steps, at most 100 times (about 2 s), until the login screen finishes
        // itself, which marks a successful login.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            AppStart.idle(20);
        }
        assertTrue(login.isFinishing());

        // Upload, then the download that follows it.
        click(files.findViewById(R.id.rl_sync));
        // One tap runs the upload and then the download, so 1500 ms is given for both before the
        // local rows are removed.
        AppStart.idle(1500);

        // The labels are lost on this device; a sync brings them back from the server.
        folder.delete();
        point.delete();
        click(files.findViewById(R.id.rl_sync));
        List<DB_Lable> back = DB_LableHandle.getInstance().findByLableId("sync-p1");
        // The download finishes asynchronously, so this polls with the same 100 × 20 ms limit and
        // runs a fresh query each round.
        for (int i = 0; i < 100 && back.isEmpty(); i++) {
            AppStart.idle(20);
            back = DB_LableHandle.getInstance().findByLableId("sync-p1");
        }
        assertEquals(1, back.size());
        assertEquals("一号塔", back.get(0).getTitle());
        assertEquals("sync-f1", back.get(0).getParentId());
        assertEquals(30.5, back.get(0).getPointLat(), 1e-6);
        assertEquals("巡检", DB_LableHandle.getInstance().findByLableId("sync-f1").get(0).getTitle());
    }
}
