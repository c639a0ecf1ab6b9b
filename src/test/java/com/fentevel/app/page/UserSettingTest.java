/*
 * Covers the me tab's contact, help, share and update rows and the settings screen: feedback,
 * about, the two list rows, log out and account deletion. Most tests start from registerAndLogIn
 * and move between screens with the helpers imported from UserLoginTest. confirm presses the
 * button the settings dialogs use to confirm, after which the screen's result code and the stored
 * token are checked. noUpdate puts the server's latest version back after each test, so that only
 * newerServerVersionIsOfferedOnTheMeTab sees a newer one.
 */
package com.fentevel.app.page;

import static com.fentevel.app.measure.MapTools.next;
import static com.fentevel.app.page.UserLoginTest.click;
import static com.fentevel.app.page.UserLoginTest.meTab;
import static com.fentevel.app.page.UserLoginTest.next;
import static com.fentevel.app.page.UserLoginTest.registerAndLogIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.page.fragment.third_page.UserCenterFragment;
import com.fentevel.app.util.UserHelper;
import com.fentevel.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Contact, help, share, update; settings (feedback, about, lists, log out, delete). */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

    @Before
    public void freshStore() throws Exception {
        AppStart.newProcess();
    }

    /**
     * After each test the server's latest version is reset to 66, "3.3.4", with no update flag and
     * empty text, then newProcess runs; sameServerVersionOffersNoUpdate expects that "3.3.4" on
     * the me tab.
     */
    @After
    public void noUpdate() throws Exception {
        AppStart.server().setLatestVersion(66, "3.3.4", false, "");
        AppStart.newProcess();
    }

    /**
     * Reads a TextView's text as a String; a view of any other type makes the cast throw.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Confirms the latest alert dialog, which must be showing, then idles so the action's server
     * call and result code are in place.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The settings dialogs put "确定" on the negative button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.idle(600);
    }

    @Test
    public void settingsOpenFeedbackAboutContactAndTheLists() throws Exception {
        UserCenterFragment tab = registerAndLogIn("13800000471", "secret471");
        tab.getView().findViewById(R.id.rl_setting).performClick();
        Activity_Setting setting = next(tab, Activity_Setting.class);

        click(setting, R.id.rl_suggestion);
        Activity_Suggestion suggestion = next(setting, Activity_Suggestion.class);
        // Submitting with nothing typed still shows the success toast and finishes the feedback
        // screen.
        click(suggestion, R.id.btn_commit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(suggestion.isFinishing());

        click(setting, R.id.rl_about_us);
        Activity_AboutUs about = next(setting, Activity_AboutUs.class);
        // The version text is read through the decor view and begins with "V".
        assertTrue(text(about.getWindow().getDecorView(), R.id.tv_version).startsWith("V"));

        click(setting, R.id.contact_us);
        next(setting, Activity_ContactUs.class);

        click(setting, R.id.rl_person_manifest);
        // Both list rows open Activity_UserRight and differ only in the "type" extra, 3 or 4; the
        // default 0 would mean no extra was passed.
        assertEquals(3, next(setting, Activity_UserRight.class).getIntent().getIntExtra("type", 0));
        click(setting, R.id.rl_sdk_manifest);
        assertEquals(4, next(setting, Activity_UserRight.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void logOutClearsTheUserAndTheMeTab() throws Exception {
        UserCenterFragment tab = registerAndLogIn("13800000472", "secret472");
        tab.getView().findViewById(R.id.rl_setting).performClick();
        Activity_Setting setting = next(tab, Activity_Setting.class);
        click(setting, R.id.rl_quit_login);
        // Confirming the log out clears the token, resets the stored id to 0 and finishes the
        // settings screen with result code 105.
        confirm();
        assertFalse(UserHelper.hasToken(setting));
        assertEquals(0, UserHelper.getUserId(setting));
        assertTrue(setting.isFinishing());
        assertEquals(105, shadowOf(setting).getResultCode());
        // The result is forwarded to the fragment by hand; afterwards the me tab shows the login
        // prompt and hides the id.
        tab.onActivityResult(105, 105, null);
        assertEquals("请登录", text(tab.getView(), R.id.tv_userName));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_userId).getVisibility());

        // Logged out, the settings screen refuses a second log out and an account deletion.
        tab.getView().findViewById(R.id.rl_setting).performClick();
        Activity_Setting again = next(tab, Activity_Setting.class);
        // A second settings screen opened while logged out refuses both actions with toasts and
        // stays open.
        click(again, R.id.rl_quit_login);
        assertEquals("当前处于未登录状态，不可操作!", ShadowToast.getTextOfLatestToast());
        click(again, R.id.rl_destory_user);
        assertEquals("未登录账号，请登录后操作!", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void deleteAccountRemovesItOnTheServer() throws Exception {
        UserCenterFragment tab = registerAndLogIn("13800000473", "secret473");
        Server server = AppStart.server();
        assertTrue(server.userId("13800000473") > 0);
        tab.getView().findViewById(R.id.rl_setting).performClick();
        Activity_Setting setting = next(tab, Activity_Setting.class);
        click(setting, R.id.rl_destory_user);
        confirm();
        // After deletion the server returns 0 for the phone, and the app keeps no token and sets
        // result 105 as in log out.
        assertEquals(0, server.userId("13800000473"));
        assertFalse(UserHelper.hasToken(setting));
        assertEquals(105, shadowOf(setting).getResultCode());
    }

    @Test
    public void contactHelpAndShareFromTheMeTab() throws Exception {
        Activity_Main main = AppStart.launch().get();
        UserCenterFragment tab = meTab(main);

        // Runs without logging in: the contact screen shows one contact block and hides the other.
        tab.getView().findViewById(R.id.rl_cooperation).performClick();
        Activity_ContactUs contact = next(tab, Activity_ContactUs.class);
        assertEquals(View.VISIBLE, contact.findViewById(R.id.ll_weixin).getVisibility());
        assertEquals(View.GONE, contact.findViewById(R.id.ll_qq).getVisibility());
        // The QQ group is behind login.
        click(contact, R.id.rl_join_qq);
        // Logged out, the join-group row opens the login screen instead of the group link.
        next(contact, Activity_UserLogin.class);

        tab.getView().findViewById(R.id.rl_use_word).performClick();
        Activity_Instruction help = next(tab, Activity_Instruction.class);
        // The help screen's "url" extra is the server's baseUrl followed by a fixed page path.
        assertEquals(AppStart.server().baseUrl() + "page/www.mapapp.example/help/help.html", help.getIntent().getStringExtra("url"));

        tab.getView().findViewById(R.id.rl_share).performClick();
        AppStart.idle(300);
        // Sharing starts no activity, so getNextStartedActivity returns null.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void qqGroupUsesTheServersKeyOnceLoggedIn() throws Exception {
        UserCenterFragment tab = registerAndLogIn("13800000461", "secret461");
        tab.getView().findViewById(R.id.rl_cooperation).performClick();
        Activity_ContactUs contact = next(tab, Activity_ContactUs.class);
        click(contact, R.id.rl_join_qq);
        // Logged in, the join-group row starts an activity whose data string has a fixed scheme
        // prefix and ends with the server's group key; the string is also the assertion message,
        // so a failure shows it.
        Intent qq = shadowOf(contact).getNextStartedActivity();
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(qq.getDataString(), qq.getDataString().endsWith("local-qq-group"));
    }

    @Test
    public void newerServerVersionIsOfferedOnTheMeTab() throws Exception {
        // Set before launch so the me tab finds version 67 when it first loads.
        AppStart.server().setLatestVersion(67, "3.3.5", false, "修复问题");
        Activity_Main main = AppStart.launch().get();
        UserCenterFragment tab = meTab(main);
        assertEquals("发现新版本", text(tab.getView(), R.id.tv_version));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.iv_new).getVisibility());
        tab.getView().findViewById(R.id.ll_has_newversion).performClick();
        AppStart.idle(300);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The update dialog's title includes the server's version name.
        assertEquals("发现新版v3.3.5", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void sameServerVersionOffersNoUpdate() throws Exception {
        Activity_Main main = AppStart.launch().get();
        UserCenterFragment tab = meTab(main);
        // The label shows the same "3.3.4" that noUpdate restores, and the new-version icon stays
        // hidden.
        assertEquals("当前版本：3.3.4", text(tab.getView(), R.id.tv_version));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.iv_new).getVisibility());
    }
}
