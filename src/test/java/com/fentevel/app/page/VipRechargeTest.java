/*
 * Drives the VIP recharge and reward payment screens under Robolectric and checks both the app's
 * screens and the in-process server's order records. Each test logs in a phone number used by no
 * other test and looks up that user's orders by id. Payments follow one order of steps: tap pay,
 * then poll the server from the test thread with awaitOrder until the order exists, then idle the
 * main looper so the app can handle the payment answer. tryThreeD serves as the VIP gate check: it
 * taps the map tab's 3D button and reports which screen that started.
 */
package com.fentevel.app.page;

import static com.fentevel.app.measure.MapTools.next;
import static com.fentevel.app.page.UserLoginTest.click;
import static com.fentevel.app.page.UserLoginTest.meTab;
import static com.fentevel.app.page.UserLoginTest.next;
import static com.fentevel.app.page.UserLoginTest.registerAndLogIn;
import static com.fentevel.app.page.UserLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fentevel.app.AppStart;
import com.fentevel.app.R;
import com.fentevel.app.config.AppState;
import com.fentevel.app.page.fragment.third_page.UserCenterFragment;
import com.fentevel.app.util.UserHelper;
import com.fentevel.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** VIP recharge and reward payment against the replacement server and the payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VipRechargeTest {
    /**
     * The unknown code typed in the discount test has the same length, so the two codes differ
     * only in whether the server knows them.
     */
    private static final String CODE = "PROMO0000000000000000000000000A1";

    /**
     * Runs on both sides of every test, so a test that stops midway still leaves newProcess to run
     * before the next one starts.
     */
    @Before
    @After
    public void freshStore() throws Exception {
        AppStart.newProcess();
    }

    /**
     * The cast throws ClassCastException if the id does not belong to a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fires the grid's item click with a newly built cell view; the position also serves as the
     * row id that the screen's listener receives.
     */
    private static void pick(Activity a, int position) {
        GridView grid = a.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** The map tab's 3D button: behind login and VIP. Returns the screen it starts. */
    private static Intent tryThreeD(UserCenterFragment tab) {
        Activity_Main main = (Activity_Main) tab.getActivity();
        AHBottomNavigation nav = main.findViewById(R.id.bottom_navigation);
        // Tab 0 holds the 3D button. Each tab switch is followed by 300 ms of idling so the tab's
        // views are in place before they are searched or clicked.
        nav.setCurrentItem(0);
        AppStart.idle(300);
        main.findViewById(R.id.rl_3d).performClick();
        AppStart.idle(300);
        // This takes the oldest start that has not been read yet, so an earlier start that was
        // never read would be returned instead of the 3D one.
        Intent started = shadowOf(main).getNextStartedActivity();
        // Going back to tab 2 keeps the caller's me-tab fragment on screen for the clicks that
        // follow.
        nav.setCurrentItem(2);
        AppStart.idle(300);
        return started;
    }

    /** Waits, without running the app's main thread, until the server has the user's n-th order. */
    private static String awaitOrder(Server server, int userId, int n) throws InterruptedException {
        // Tries up to 250 times, 20 ms apart, so for about five seconds. The test thread sleeps
        // instead of idling, so the app's main-thread handling of the payment result stays queued
        // until the caller idles.
        for (int i = 0; i < 250; i++) {
            List<String> orders = server.tradeNos(userId);
            // n counts from one: for n = 2 the loop waits until the list has two entries and
            // returns the one at index 1.
            if (orders.size() >= n) {
                return orders.get(n - 1);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no order " + n);
    }

    @Test
    public void vipRechargeStaysUnpaidUntilTheOrderIsPaidThenTheGateOpens() throws Exception {
        UserCenterFragment tab = registerAndLogIn("13800000421", "secret421");
        Server server = AppStart.server();
        int userId = server.userId("13800000421");
        // Here this flag stands for the VIP switch being on; the last test shows it false once
        // vipOpen is 0.
        assertTrue(AppState.updateAvailable);
        // Before any payment, the 3D button leads a logged-in user who is not VIP to the recharge
        // screen.
        assertEquals(Activity_VipRecharge.class.getName(), tryThreeD(tab).getComponent().getClassName());

        tab.getView().findViewById(R.id.ll_govip).performClick();
        Activity_VipRecharge vip = next(tab, Activity_VipRecharge.class);
        GridView grid = vip.findViewById(R.id.grid_view);
        // Three products are offered; the later pick of cell 0 selects the quarterly one.
        assertEquals(3, grid.getAdapter().getCount());

        // Paying with Alipay before ll_vip_service has been tapped only shows the agreement toast,
        // and the server records no order.
        click(vip, R.id.rl_zhifubao);
        click(vip, R.id.rl_pay);
        assertEquals("请勾选《星途会员服务协议》", ShadowToast.getTextOfLatestToast());
        assertTrue(server.tradeNos(userId).isEmpty());

        // The recommended yearly product, paid with the Alipay stand-in: it answers unpaid.
        click(vip, R.id.ll_vip_service);
        click(vip, R.id.rl_pay);
        // The order reaches the server before the app handles the payment answer. The 800 ms idle
        // then lets the app take the unpaid answer and show the payment-cancelled toast.
        String first = awaitOrder(server, userId, 1);
        AppStart.idle(800);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // Status 0 is the state of an order that was not paid; the paid reward order in a later
        // test reads 1.
        assertEquals(0, server.orderStatus(first));
        assertFalse(UserHelper.isVip(vip));
        assertEquals(Activity_VipRecharge.class.getName(), tryThreeD(tab).getComponent().getClassName());

        // The quarterly product, paid in Alipay; the server learns of it by the test's own call.
        pick(vip, 0);
        // Set just before the tap so it applies to this payment. The server still learns of the
        // payment only through markOrderPaid below.
        PayTask.payNextForTest();
        vip.findViewById(R.id.rl_pay).performClick();
        String second = awaitOrder(server, userId, 2);
        // The 1500 ms idle after marking the order paid gives the app time to pick up the paid
        // order before the VIP checks run.
        assertTrue(server.markOrderPaid(second));
        AppStart.idle(1500);
        // Paying the second order leaves the first one unpaid.
        assertEquals(0, server.orderStatus(first));
        assertTrue(UserHelper.isVip(vip));
        // Once the user is VIP, getDefaultStatus reads 2 and the me tab's VIP button switches to
        // the renew label.
        assertEquals(2, UserHelper.getDefaultStatus(vip));
        assertEquals("去续费", ((TextView) tab.getView().findViewById(R.id.tv_vip_button)).getText().toString());
        // After the payment, the same 3D tap starts the 3D map screen.
        assertEquals(Activity_ThreeDMap.class.getName(), tryThreeD(tab).getComponent().getClassName());
    }

    @Test
    public void discountCodeLowersThePriceAndAnUnknownCodeIsRefused() throws Exception {
        Server server = AppStart.server();
        UserCenterFragment tab = registerAndLogIn("13800000422", "secret422");
        // The discount code belongs to a second account; addDiscountCode ties CODE to that account
        // with the factor 0.8.
        int promoter = server.addAccount(0, "promoter422", "secret422");
        server.addDiscountCode(promoter, CODE, 0.8);
        int userId = server.userId("13800000422");

        tab.getView().findViewById(R.id.ll_govip).performClick();
        Activity_VipRecharge vip = next(tab, Activity_VipRecharge.class);
        click(vip, R.id.ll_vip_service);

        // A full-length code nobody owns: no discount shown, and the server takes no order with it.
        type(vip, R.id.et_discount_code, "PROMO0000000000000000000000000ZZ");
        // The 600 ms idle after typing lets the app check the code before the discount label is
        // read.
        AppStart.idle(600);
        assertFalse(text(vip, R.id.tv_discount).contains("优惠"));
        // With WeChat chosen and the unknown code still in the field, the pay tap is refused with
        // the code-not-found toast before any order is made.
        click(vip, R.id.rl_weixin);
        click(vip, R.id.rl_pay);
        assertEquals("折扣码不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(server.tradeNos(userId).isEmpty());

        type(vip, R.id.et_discount_code, CODE);
        AppStart.idle(600);
        assertEquals("（优惠：19.6 ¥）", text(vip, R.id.tv_discount));
        pick(vip, 0);
        // Picking another product changes the saving shown, so the label is read again after an
        // idle.
        AppStart.idle(600);
        assertEquals("（优惠：6.0 ¥）", text(vip, R.id.tv_discount));
        // A phone that writes decimals with a comma gets the same price.
        Locale locale = Locale.getDefault();
        // The code is cleared and typed again so the discount is worked out anew while decimals
        // are written with a comma; the label must still read 6.0.
        Locale.setDefault(Locale.GERMANY);
        try {
            type(vip, R.id.et_discount_code, "");
            type(vip, R.id.et_discount_code, CODE);
            AppStart.idle(600);
        } finally {
            // Restored in finally so the comma locale cannot outlive this block, even when typing
            // throws.
            Locale.setDefault(locale);
        }
        assertEquals("（优惠：6.0 ¥）", text(vip, R.id.tv_discount));

        // WeChat is not installed: the order stays unpaid and the user is not VIP.
        click(vip, R.id.rl_pay);
        // An order is created even though the payment app is missing; it keeps status 0 after the
        // app has handled the failure.
        String order = awaitOrder(server, userId, 1);
        AppStart.idle(600);
        assertEquals(0, server.orderStatus(order));
        assertFalse(UserHelper.isVip(vip));
    }

    @Test
    public void guestIsSentToLogInForVipAndReward() throws Exception {
        // Launching without logging in leaves a guest.
        Activity_Main main = AppStart.launch().get();
        UserCenterFragment tab = meTab(main);
        tab.getView().findViewById(R.id.ll_govip).performClick();
        // Both the VIP entry and the reward entry start the login screen for a guest, and the
        // reward row is visible to guests.
        next(tab, Activity_UserLogin.class);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_reward).getVisibility());
        tab.getView().findViewById(R.id.ll_goreward).performClick();
        next(tab, Activity_UserLogin.class);
        // For a guest, the 3D gate also leads to login.
        assertEquals(Activity_UserLogin.class.getName(), tryThreeD(tab).getComponent().getClassName());
    }

    @Test
    public void vipAgreementOpensTheProtocolPage() throws Exception {
        UserCenterFragment tab = registerAndLogIn("13800000423", "secret423");
        tab.getView().findViewById(R.id.ll_govip).performClick();
        Activity_VipRecharge vip = next(tab, Activity_VipRecharge.class);
        click(vip, R.id.tv_fuwu);
        Activity_WebProtocol protocol = next(vip, Activity_WebProtocol.class);
        // The protocol screen receives its address in the url extra, built on the server's base
        // url.
        assertEquals(AppStart.server().baseUrl() + "page/www.mapservice.example/pay/vipagreement.html", protocol.getIntent().getStringExtra("url"));
    }

    @Test
    public void rewardIsUnpaidUntilTheOrderIsPaid() throws Exception {
        UserCenterFragment tab = registerAndLogIn("13800000431", "secret431");
        Server server = AppStart.server();
        int userId = server.userId("13800000431");
        tab.getView().findViewById(R.id.ll_goreward).performClick();
        Activity_RewardRecharge reward = next(tab, Activity_RewardRecharge.class);
        GridView grid = reward.findViewById(R.id.grid_view);
        // The reward screen also offers three amounts, with a fixed intro text.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("请作者吃午饭", text(reward, R.id.tv_reward_intro));

        reward.findViewById(R.id.checkbox_zhifubao).performClick();
        // On this screen the pay button has the id btn_login; after the tap the server holds the
        // user's first order.
        click(reward, R.id.btn_login);
        String first = awaitOrder(server, userId, 1);
        AppStart.idle(800);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.orderStatus(first));

        // Cell 2, the last of the three amounts, is the one paid.
        pick(reward, 2);
        PayTask.payNextForTest();
        reward.findViewById(R.id.btn_login).performClick();
        String second = awaitOrder(server, userId, 2);
        assertTrue(server.markOrderPaid(second));
        AppStart.idle(1500);
        // The paid order reads 1, while the first order stays 0.
        assertEquals(1, server.orderStatus(second));
        assertEquals(0, server.orderStatus(first));
        // A reward buys no membership.
        assertFalse(UserHelper.isVip(reward));
        // The login token is still there after paying a reward.
        assertTrue(UserHelper.hasToken(reward));
    }

    @Test
    public void withTheVipSwitchOffTheGateLetsEveryUserIn() throws Exception {
        // The switch is set before login, and finally sets it back to 1 whatever happens in
        // between.
        AppStart.server().setSwitch("vipOpen", 0);
        try {
            UserCenterFragment tab = registerAndLogIn("13800000424", "secret424");
            // With vipOpen at 0 the flag is false and the VIP row is hidden, and a user who is not
            // VIP still gets straight into the 3D map.
            assertFalse(AppState.updateAvailable);
            assertFalse(UserHelper.isVip(tab.getContext()));
            assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_vip).getVisibility());
            assertEquals(Activity_ThreeDMap.class.getName(), tryThreeD(tab).getComponent().getClassName());
        } finally {
            AppStart.server().setSwitch("vipOpen", 1);
        }
    }
}
