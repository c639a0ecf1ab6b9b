/*
 * Exercises the account screens reached from the me tab: login by password and by SMS code,
 * registration with its checks, password reset, and the profile with phone binding. It also
 * provides the static helpers the other screen tests import. Each helper idles after acting, so a
 * started screen or a server reply is in place when the caller asserts. register reads the SMS
 * code the server recorded, and registerAndLogIn chains the helpers from launch to a logged-in me
 * tab. Results are checked through toasts, screens finishing, the token and id kept by UserHelper,
 * and the server's userId lookup.
 */
package com.fentevel.app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;


import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.measure.MapTools;
import com.fentevel.app.bean.User;
import com.fentevel.app.config.AppState;
import com.fentevel.app.helper.SettingsStore;
import com.fentevel.app.page.fragment.third_page.UserCenterFragment;
import com.fentevel.app.util.UserHelper;
import com.fentevel.server.Server;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset the password, profile and phone binding, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    /**
     * Runs AppStart.newProcess both before and after every test; each test also uses its own phone
     * number.
     */
    @Before
    @After
    public void freshStore() throws Exception {
        AppStart.newProcess();
    }

    /** Me tab of a freshly started program. */
    static UserCenterFragment meTab(Activity_Main main) {
        // Selects bottom item index 2, the third tab, and idles so the switch is processed before
        // the fragment is looked up by AppState.userFragmentTag.
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        nav.setCurrentItem(2);
        AppStart.idle(300);
        return (UserCenterFragment) main.getSupportFragmentManager().findFragmentByTag(AppState.userFragmentTag);
    }

    /** The screen the fragment's last click started. */
    static <T extends Activity> T next(UserCenterFragment tab, Class<T> type) {
        // Searches for the started screen on the fragment's host activity, so callers can pass the
        // tab instead of the main activity.
        return MapTools.next(tab.getActivity(), type);
    }

    /**
     * Sets the text directly without key events; a view that is not an EditText makes the cast
     * throw ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Every click is followed by idle(600), so callers can assert on toasts, started screens and
     * server replies right away.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppStart.idle(600);
    }

    /** Registers a phone account through the register screen reached from the login screen. */
    static void register(Activity_UserLogin login, Server server, String phone, String password) {
        click(login, R.id.rl_rigist);
        Activity_UserRigist reg = MapTools.next(login, Activity_UserRigist.class);
        type(reg, R.id.et_count, phone);
        // Asks for an SMS code; lastSmsCode reads the one the server recorded, and null means no
        // code was sent, hence the assert.
        click(reg, R.id.btn_vcode);
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        type(reg, R.id.et_password, password);
        type(reg, R.id.et_vcode, code);
        ((CheckBox) reg.findViewById(R.id.circle_check_box)).setChecked(true);
        // The agreement box is ticked beforehand because the register test shows an unticked box
        // is refused.
        click(reg, R.id.btn_rigist);
        // Success finishes the register screen and returns to the login screen; a positive server
        // id shows the account exists, as an unknown phone gives 0.
        assertTrue(reg.isFinishing());
        assertTrue(server.userId(phone) > 0);
    }

    /** From the start: me tab → login → register → log in; returns the me tab, logged in. */
    static UserCenterFragment registerAndLogIn(String phone, String password) throws Exception {
        Activity_Main main = AppStart.launch().get();
        Server server = AppStart.server();
        UserCenterFragment tab = meTab(main);
        tab.getView().findViewById(R.id.ll_user_info).performClick();
        Activity_UserLogin login = next(tab, Activity_UserLogin.class);
        register(login, server, phone, password);
        type(login, R.id.et_count, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        // On a successful login the login screen sets result code 100; the test forwards 100/100
        // to the fragment itself on the next line.
        assertEquals(100, shadowOf(login).getResultCode());
        tab.onActivityResult(100, 100, null);
        AppStart.idle(300);
        return tab;
    }

    @Test
    public void registerThenLogInShowsTheUserOnTheMeTab() throws Exception {
        UserCenterFragment tab = registerAndLogIn("13800000411", "secret41");
        Activity main = tab.getActivity();
        int id = AppStart.server().userId("13800000411");
        // A successful login stores both a token and the server's user id through UserHelper.
        assertTrue(UserHelper.hasToken(main));
        assertEquals(id, UserHelper.getUserId(main));
        TextView userId = tab.getView().findViewById(R.id.tv_userId);
        // The label joins a fixed prefix, including a full-width colon, with the server's id.
        assertEquals("ID：" + id, userId.getText().toString());
        assertEquals("去开通", ((TextView) tab.getView().findViewById(R.id.tv_vip_button)).getText().toString());
    }

    @Test
    public void emptyAccountAndWrongPasswordAreRefused() throws Exception {
        Activity_Main main = AppStart.launch().get();
        Server server = AppStart.server();
        UserCenterFragment tab = meTab(main);
        tab.getView().findViewById(R.id.ll_user_info).performClick();
        Activity_UserLogin login = next(tab, Activity_UserLogin.class);
        register(login, server, "13800000412", "secret42");

        // An empty account with a valid password is refused with AppState.usernameEmptyMessage
        // before any server check.
        type(login, R.id.et_count, "");
        type(login, R.id.et_pwd, "secret42");
        click(login, R.id.btn_login);
        assertEquals(AppState.usernameEmptyMessage, ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_count, "13800000412");
        type(login, R.id.et_pwd, "wrong-pass");
        click(login, R.id.btn_login);
        // A wrong password keeps the login screen open and stores no token.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserHelper.hasToken(login));
    }

    @Test
    public void registerChecksPhonePasswordAndAgreementBeforeAsking() throws Exception {
        Activity_Main main = AppStart.launch().get();
        Server server = AppStart.server();
        UserCenterFragment tab = meTab(main);
        tab.getView().findViewById(R.id.ll_user_info).performClick();
        Activity_UserLogin login = next(tab, Activity_UserLogin.class);
        click(login, R.id.rl_rigist);
        Activity_UserRigist reg = MapTools.next(login, Activity_UserRigist.class);

        // Ten digits, one fewer than the numbers used elsewhere, so the code request is refused
        // and the server records no code for it.
        type(reg, R.id.et_count, "1380000041");
        click(reg, R.id.btn_vcode);
        assertEquals(AppState.phoneInvalidMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastSmsCode("1380000041"));

        type(reg, R.id.et_count, "13800000413");
        click(reg, R.id.btn_vcode);
        String code = server.lastSmsCode("13800000413");
        type(reg, R.id.et_vcode, code);
        // A five-character password is refused with passwordRuleMessage; the six-character
        // "123456" gets past that check in the next step.
        type(reg, R.id.et_password, "12345");
        click(reg, R.id.btn_rigist);
        assertEquals(AppState.passwordRuleMessage, ShadowToast.getTextOfLatestToast());

        type(reg, R.id.et_password, "123456");
        ((CheckBox) reg.findViewById(R.id.circle_check_box)).setChecked(false);
        // With the box unticked, registration stops at the agreement toast and the server still
        // returns 0 for this phone.
        click(reg, R.id.btn_rigist);
        assertEquals(AppState.agreementMessage, ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.userId("13800000413"));

        // Chooses a code that cannot equal the one sent: "111111" if the real code is "000000",
        // otherwise "000000".
        type(reg, R.id.et_vcode, "000000".equals(code) ? "111111" : "000000");
        ((CheckBox) reg.findViewById(R.id.circle_check_box)).setChecked(true);
        click(reg, R.id.btn_rigist);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());

        // The agreement link opens the Activity_UserRight screen.
        click(reg, R.id.tv_ip1);
        Activity_UserRight right = MapTools.next(reg, Activity_UserRight.class);
        assertFalse(right.isFinishing());
    }

    @Test
    public void smsCodeLogInWorksAndWeChatAndQqAreUnavailable() throws Exception {
        Activity_Main main = AppStart.launch().get();
        Server server = AppStart.server();
        UserCenterFragment tab = meTab(main);
        tab.getView().findViewById(R.id.ll_user_info).performClick();
        Activity_UserLogin login = next(tab, Activity_UserLogin.class);

        // The WeChat and QQ buttons only show a toast here, and no token is stored.
        click(login, R.id.ib_wechat);
        assertEquals("请先安装微信吧，再登录", ShadowToast.getTextOfLatestToast());
        click(login, R.id.ib_qq);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("没有安装应用"));
        assertFalse(UserHelper.hasToken(login));

        // Switching to code login shows the send-code button; the password field then carries the
        // SMS code.
        click(login, R.id.tv_login_verifycode_notice);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_vcode).getVisibility());
        type(login, R.id.et_count, "13800000414");
        click(login, R.id.btn_vcode);
        String code = server.lastSmsCode("13800000414");
        assertNotNull(code);
        type(login, R.id.et_pwd, code);
        click(login, R.id.btn_login);
        // The number was never registered in this test, yet the login finishes and stores the id
        // the server reports for it.
        assertTrue(login.isFinishing());
        assertEquals(server.userId("13800000414"), UserHelper.getUserId(login));
        assertTrue(UserHelper.getToken(login).length() > 0);
    }

    @Test
    public void resetPasswordBySmsCode() throws Exception {
        Activity_Main main = AppStart.launch().get();
        Server server = AppStart.server();
        UserCenterFragment tab = meTab(main);
        tab.getView().findViewById(R.id.ll_user_info).performClick();
        Activity_UserLogin login = next(tab, Activity_UserLogin.class);
        register(login, server, "13800000415", "oldpass1");

        click(login, R.id.ll_foget_pwd);
        Activity_UserModifyPassword reset = MapTools.next(login, Activity_UserModifyPassword.class);
        type(reset, R.id.et_count, "13800000415");
        click(reset, R.id.tv_commit_modify);
        // Committing with no code typed is refused with a toast before any code is requested.
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        click(reset, R.id.btn_vcode);
        type(reset, R.id.et_vcode, server.lastSmsCode("13800000415"));
        type(reset, R.id.et_password, "newpass1");
        click(reset, R.id.tv_commit_modify);
        assertTrue(reset.isFinishing());

        type(login, R.id.et_count, "13800000415");
        type(login, R.id.et_pwd, "oldpass1");
        // After the reset the old password no longer logs in, while the new one does.
        click(login, R.id.btn_login);
        assertFalse(UserHelper.hasToken(login));
        type(login, R.id.et_pwd, "newpass1");
        click(login, R.id.btn_login);
        assertTrue(UserHelper.hasToken(login));
    }

    @Test
    public void profileShowsTheUserAndBindsAPhone() throws Exception {
        Activity_Main main = AppStart.launch().get();
        Server server = AppStart.server();
        // Creates the account on the server directly under a non-phone username, so the profile
        // starts with no phone bound.
        int id = server.addAccount(0, "mapfan416", "secret416");
        UserCenterFragment tab = meTab(main);
        tab.getView().findViewById(R.id.ll_user_info).performClick();
        Activity_UserLogin login = next(tab, Activity_UserLogin.class);
        type(login, R.id.et_count, "mapfan416");
        type(login, R.id.et_pwd, "secret416");
        click(login, R.id.btn_login);
        tab.onActivityResult(100, 100, null);

        tab.getView().findViewById(R.id.ll_user_info).performClick();
        Activity_UserInfomation info = next(tab, Activity_UserInfomation.class);
        assertEquals("" + id, ((TextView) info.findViewById(R.id.tv_userId)).getText().toString());
        assertEquals("非会员", ((TextView) info.findViewById(R.id.tv_viptype)).getText().toString());
        assertEquals("暂无绑定", ((TextView) info.findViewById(R.id.tv_phonenumber)).getText().toString());

        click(info, R.id.rl_bind_phonenumber);
        Activity_BindPhoneNumber bind = MapTools.next(info, Activity_BindPhoneNumber.class);
        // "138000" is too short and is refused with phoneInvalidMessage; no verify screen opens.
        type(bind, R.id.et_count, "138000");
        click(bind, R.id.btn_next);
        assertEquals(AppState.phoneInvalidMessage, ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_count, "13800000416");
        click(bind, R.id.btn_next);
        Activity_BindPhoneNumberVerifyCode verify = MapTools.next(bind, Activity_BindPhoneNumberVerifyCode.class);
        // The verify screen shows the number with a "+86 " prefix.
        assertEquals("+86 13800000416", ((TextView) verify.findViewById(R.id.tv_phonenumber)).getText().toString());
        type(verify, R.id.et_vcode, server.lastSmsCode("13800000416"));
        click(verify, R.id.btn_next);
        assertTrue(verify.isFinishing());
        // After binding, the server's lookup by that phone returns the id of the username account.
        assertEquals(id, server.userId("13800000416"));
        // The profile screen, still open under the finished verify screen, shows the new number.
        assertEquals("13800000416", ((TextView) info.findViewById(R.id.tv_phonenumber)).getText().toString());
        // The cached User kept by SettingsStore under AppState.userCacheKey also carries the bound
        // number.
        User cached = (User) SettingsStore.getInstance(info).getObject(info, AppState.userCacheKey);
        assertEquals("13800000416", cached.getMobile());
    }
}
