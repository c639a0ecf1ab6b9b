/*
 * Drives the me tab through Robolectric to check which rows appear for a plain user, a promoter
 * with a discount code, an administrator and a named manager, and that each of those rows opens a
 * working screen. logIn is the shared path. It launches the main screen and opens the login screen
 * from the me tab. It registers phone-style logins through the UI, lets the test's ServerStep
 * change the server, then logs in and hands the result back to the fragment. The step runs after
 * registration and before login, so it can look up the new user's id and set its role before the
 * me tab reloads.
 */
package com.fentevel.app.page;

import static com.fentevel.app.measure.MapTools.next;
import static com.fentevel.app.page.UserLoginTest.click;
import static com.fentevel.app.page.UserLoginTest.meTab;
import static com.fentevel.app.page.UserLoginTest.next;
import static com.fentevel.app.page.UserLoginTest.register;
import static com.fentevel.app.page.UserLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.page.fragment.third_page.UserCenterFragment;
import com.fentevel.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Promoter orders, and the administrator's screens, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class UserAdminTest {
    /**
     * Discount code given to the promoter's account in the promoter test; the same string is typed
     * on the VIP screen, which ties the resulting order to that promoter.
     */
    private static final String CODE = "PROMO0000000000000000000000000B4";

    @Before
    @After
    public void freshStore() throws Exception {
        AppStart.newProcess();
    }

    /**
     * Callback that receives the server while logIn sits between registration and typing the
     * credentials; s -> { } leaves the account as registered.
     */
    private interface ServerStep {
        void run(Server server);
    }

    /** From the start: the login screen; the server prepares the account; then log in. */
    private static UserCenterFragment logIn(String login, String password, ServerStep beforeLogin) throws Exception {
        Activity_Main main = AppStart.launch().get();
        UserCenterFragment tab = meTab(main);
        tab.getView().findViewById(R.id.ll_user_info).performClick();
        Activity_UserLogin screen = next(tab, Activity_UserLogin.class);
        // Logins starting with "1" are treated as phone numbers and registered through the
        // register screen first; other logins, such as "manager792576", skip this, so the test's
        // step must create the account with addAccount.
        if (login.startsWith("1")) {
            register(screen, AppStart.server(), login, password);
        }
        // Placed after registration so the step can call userId(login) on the new account, and
        // before login so the discount code or user type is already on the server when the me tab
        // refreshes.
        beforeLogin.run(AppStart.server());
        type(screen, R.id.et_count, login);
        type(screen, R.id.et_pwd, password);
        click(screen, R.id.btn_login);
        // A successful login finishes the login screen and a refused one leaves it open, so a bad
        // account fails the test here rather than at a later visibility check.
        assertTrue(screen.isFinishing());
        // Delivers 100/100 to the fragment's result callback directly; 100 is the result code
        // registerAndLogIn asserts on the login screen, and the call makes the me tab refresh for
        // the logged-in user.
        tab.onActivityResult(100, 100, null);
        AppStart.idle(600);
        return tab;
    }

    /**
     * Returns View.VISIBLE, View.INVISIBLE or View.GONE for a view inside the me tab's layout.
     */
    private static int visibility(UserCenterFragment tab, int id) {
        return tab.getView().findViewById(id).getVisibility();
    }

    @Test
    public void plainUserSeesNoPromoterOrAdminRows() throws Exception {
        // With the empty step the account keeps its registered state, and none of the three role
        // rows is shown.
        UserCenterFragment tab = logIn("13800000441", "secret441", s -> { });
        assertEquals(View.GONE, visibility(tab, R.id.rl_my_promote_order));
        assertEquals(View.GONE, visibility(tab, R.id.rl_user_manage));
        assertEquals(View.GONE, visibility(tab, R.id.rl_user_hand_vip_manage));
    }

    @Test
    public void promoterSeesTheOrdersPlacedWithTheirCode() throws Exception {
        // Gives this user the code with the value 0.8 before login; with a code on the server, the
        // promoter order row is visible.
        UserCenterFragment tab = logIn("13800000442", "secret442",
                s -> s.addDiscountCode(s.userId("13800000442"), CODE, 0.8));
        assertEquals(View.VISIBLE, visibility(tab, R.id.rl_my_promote_order));

        // An order with the code, placed from the VIP screen (WeChat: stays unpaid).
        tab.getView().findViewById(R.id.ll_govip).performClick();
        Activity_VipRecharge vip = next(tab, Activity_VipRecharge.class);
        click(vip, R.id.ll_vip_service);
        type(vip, R.id.et_discount_code, CODE);
        // Paying after choosing the service and typing the code creates an order on the server
        // even though it stays unpaid.
        click(vip, R.id.rl_pay);
        AppStart.idle(600);
        // Exactly one trade number for this user shows that a single order was placed.
        assertEquals(1, AppStart.server().tradeNos(AppStart.server().userId("13800000442")).size());

        tab.getView().findViewById(R.id.rl_my_promote_order).performClick();
        Activity_MyPromoteOrderManage orders = next(tab, Activity_MyPromoteOrderManage.class);
        ListView list = orders.findViewById(R.id.list_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The promoter's list shows that one order, so the adapter count is 1.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void administratorSeesTodaysUserStatistics() throws Exception {
        // Sets the user type to 3 before login; with that value the user manage row shows but the
        // manual VIP row stays hidden, as the next two asserts check.
        UserCenterFragment tab = logIn("13800000451", "secret451",
                s -> s.setUserType(s.userId("13800000451"), 3));
        assertEquals(View.VISIBLE, visibility(tab, R.id.rl_user_manage));
        assertEquals(View.GONE, visibility(tab, R.id.rl_user_hand_vip_manage));
        tab.getView().findViewById(R.id.rl_user_manage).performClick();
        Activity_UserControl control = next(tab, Activity_UserControl.class);
        // Waits for the statistics to load; parseInt throws NumberFormatException if a field still
        // holds non-numeric text, which fails the test.
        AppStart.idle(600);
        int phoneToday = Integer.parseInt(((TextView) control.findViewById(R.id.tv_today_phone_rigist)).getText().toString());
        int total = Integer.parseInt(((TextView) control.findViewById(R.id.tv_total_rigist)).getText().toString());
        // This test's own registration counts as today's, so today is at least 1, and the total
        // includes today, so it is at least as large.
        assertTrue(phoneToday >= 1);
        assertTrue(total >= phoneToday);
    }

    @Test
    public void namedManagerApprovesAManualVipOrder() throws Exception {
        // One-element array so the lambda, which may only capture effectively final locals, can
        // pass the buyer's id back out.
        final int[] buyer = new int[1];
        // "manager792576" does not start with "1", so no registration runs; the step adds that
        // account under 792576, adds a buyer with 0 as first argument keeping the returned id, and
        // files a manual order of kind 3 for it.
        UserCenterFragment tab = logIn("manager792576", "secret452", s -> {
            s.addAccount(792576, "manager792576", "secret452");
            buyer[0] = s.addAccount(0, "buyer452", "secret453");
            s.addHandOrder(buyer[0], 3);
        });
        assertEquals(View.VISIBLE, visibility(tab, R.id.rl_user_hand_vip_manage));
        tab.getView().findViewById(R.id.rl_user_hand_vip_manage).performClick();
        Activity_HandVipManage manage = next(tab, Activity_HandVipManage.class);
        AppStart.idle(600);
        ListView list = manage.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        // Builds the first row straight from the adapter with no view to reuse, so its text can be
        // read and its button clicked without a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("" + buyer[0], ((TextView) row.findViewById(R.id.tv_userid)).getText().toString());
        assertEquals("年度会员", ((TextView) row.findViewById(R.id.tv_vip_type)).getText().toString());
        row.findViewById(R.id.tv_examine).performClick();
        AppStart.idle(800);
        // The examine click approves the order; the toast is read after the idle, once the server
        // has replied.
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());

        // Reopening the screen reloads the list, where the approved row now shows the status icon
        // and hides the examine button.
        tab.getView().findViewById(R.id.rl_user_hand_vip_manage).performClick();
        Activity_HandVipManage again = next(tab, Activity_HandVipManage.class);
        AppStart.idle(600);
        ListView approved = again.findViewById(R.id.list_view);
        View done = approved.getAdapter().getView(0, null, approved);
        assertEquals(View.VISIBLE, done.findViewById(R.id.iv_status).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.tv_examine).getVisibility());
    }
}
