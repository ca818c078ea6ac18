package cash.payment.zhiduojin.base;

import static cash.payment.zhiduojin.base.TestServer.alert;
import static cash.payment.zhiduojin.base.TestServer.await;
import static cash.payment.zhiduojin.base.TestServer.tap;
import static cash.payment.zhiduojin.base.TestServer.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cash.payment.zhiduojin.base.Activity.FeedBackActivity;
import cash.payment.zhiduojin.base.Activity.LeaseBackApplyForActivity;
import cash.payment.zhiduojin.base.Activity.LoginActivity;
import cash.payment.zhiduojin.base.Activity.OrderActivity;
import cash.payment.zhiduojin.base.Activity.myMsgDetailsActivity;
import cash.payment.zhiduojin.base.Fragment.CusFragment;
import cash.payment.zhiduojin.base.Fragment.MsgFragment;
import cash.payment.zhiduojin.base.Fragment.UserFragent;
import cash.payment.zhiduojin.base.HttpClient.HttpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import stubserver.ReplacementServer;

/** The launcher's jobs: its tabs, log in, apply, announcements and messages, and the "me" pages. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    private ActivityController<MainActivity> controller;

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static void tab(MainActivity main, int id, Class<? extends Fragment> page) {
        tap(main.findViewById(id));
        await(() -> page.isInstance(shown(main)));
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startShowsTheHomeTabAndTheTabsSwitch() {
        MainActivity main = launch();
        assertTrue(shown(main) instanceof CusFragment);
        assertEquals("首页", ((TextView) shown(main).getView().findViewById(R.id.title)).getText().toString());
        tab(main, R.id.tab_msg, MsgFragment.class);
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        tab(main, R.id.tab_user, UserFragent.class);
    }

    @Test
    public void logInFromTheHomeTabShowsOnTheMeTab() throws Exception {
        TestServer.verify(TestServer.login("13800138001"), 5); // a verified customer, then logged out
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity main = launch();
        tap(main.findViewById(R.id.btn_application));
        assertEquals("您目前还没登录,请前往登录?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        tap(login.findViewById(R.id.login_get_code));
        assertEquals("请输入正确的手机号", alert());

        ((EditText) login.findViewById(R.id.login_phone)).setText("13800138001");
        tap(login.findViewById(R.id.login_get_code));
        await(() -> ShadowToast.getLatestToast() != null); // the code is sent
        String code = TestServer.code("login SMS to 13800138001:");
        ((EditText) login.findViewById(R.id.login_code)).setText(code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.login_btn));
        assertEquals("验证码错误", alert());

        ((EditText) login.findViewById(R.id.login_code)).setText(code);
        tap(login.findViewById(R.id.login_btn));
        await(login::isFinishing);
        String customerId = login.getSharedPreferences("data", Context.MODE_PRIVATE).getString("customerId", "");
        assertFalse(customerId.isEmpty());
        assertEquals(800, shadowOf(login).getResultCode());
        shadowOf(main).callOnActivityResult(request.requestCode, 800, shadowOf(login).getResultIntent());
        controller.pause().resume();
        tab(main, R.id.tab_user, UserFragent.class);
        assertEquals("138****8001", ((TextView) main.findViewById(R.id.my_header_mobile)).getText().toString());
        assertEquals("张三", ((TextView) main.findViewById(R.id.my_header_name)).getText().toString());
        tab(main, R.id.tab_home, CusFragment.class);
        tapUntil(main.findViewById(R.id.btn_application), () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LeaseBackApplyForActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyFromTheHomeTabReachesTheLoanRecord() throws Exception {
        TestServer.verify(TestServer.login("13800138002"), 5);
        MainActivity main = launch();
        tapUntil(main.findViewById(R.id.btn_application), () -> shadowOf(main).peekNextStartedActivity() != null);
        LeaseBackApplyForActivity apply = open(main, LeaseBackApplyForActivity.class);
        tap(apply.findViewById(R.id.btn_apply));
        await(() -> shadowOf(apply).peekNextStartedActivity() != null);
        assertEquals(1, shadowOf(apply).peekNextStartedActivity().getIntExtra("OrderID", 0));
        OrderActivity record = open(apply, OrderActivity.class);
        TextView price = record.findViewById(R.id.order_price);
        await(() -> price.getText().length() > 0);
        assertEquals("1000.00元", price.getText().toString());
    }

    @Test
    public void aMessageOpensAndIsMarkedRead() throws Exception {
        String customerId = TestServer.login("13800138003");
        MainActivity main = launch();
        tab(main, R.id.tab_msg, MsgFragment.class);
        await(() -> main.findViewById(R.id.msg_list) != null && ((ListView) main.findViewById(R.id.msg_list)).getCount() == 1);
        ListView list = main.findViewById(R.id.msg_list);
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.msg_btn));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        String msgId = request.intent.getStringExtra("msgID");
        myMsgDetailsActivity details = Robolectric.buildActivity(myMsgDetailsActivity.class, request.intent).setup().get();
        TextView title = details.findViewById(R.id.msg_details_title);
        await(() -> title.getText().length() > 0);
        assertEquals("欢迎使用智多金", title.getText().toString());
        await(() -> shadowOf(details).getResultCode() == 200);
        assertEquals(1, TestServer.call("/message/api/getMessageInfo", "customerId", customerId, "messageId", Integer.parseInt(msgId))
                .getJSONObject("data").getIntValue("isRead"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        TestServer.login("13800138004");
        MainActivity main = launch();
        tab(main, R.id.tab_user, UserFragent.class);
        tap(main.findViewById(R.id.feed_back));
        FeedBackActivity feedback = open(main, FeedBackActivity.class);
        tap(feedback.findViewById(R.id.feedback_submit));
        assertEquals("请输入反馈内容", alert());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("还款入口再明显一些");
        tap(feedback.findViewById(R.id.feedback_submit));
        await(feedback::isFinishing);
        assertTrue(server.feedback.get(server.feedback.size() - 1).endsWith("还款入口再明显一些"));
    }

    @Test
    public void theServiceDialogDialsOnceCallingIsAllowed() {
        MainActivity main = launch();
        tab(main, R.id.tab_user, UserFragent.class);
        tapUntil(main.findViewById(R.id.user_customer_telephone),
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.layout_servicePhone) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_servicePhone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000123456", dial.getData().toString());
    }

    @Test
    public void aReplyAfterTheAppClosedIsDropped() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("customerId", "1").commit();
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("server.base", "http://127.0.0.1:" + silent.getLocalPort());
            launch();
            controller.pause().stop().destroy();
        } // closing the socket drops the home tab's requests, which fail after the activity is gone
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(HttpManager.getManager())).dispatcher();
        await(() -> calls.runningCallsCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
