package cash.payment.zhiduojin.base;

import static cash.payment.zhiduojin.base.TestServer.alert;
import static cash.payment.zhiduojin.base.TestServer.await;
import static cash.payment.zhiduojin.base.TestServer.call;
import static cash.payment.zhiduojin.base.TestServer.tap;
import static cash.payment.zhiduojin.base.TestServer.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cash.payment.zhiduojin.base.Activity.BankCardListActivity;
import cash.payment.zhiduojin.base.Activity.ContactsActivity02;
import cash.payment.zhiduojin.base.Activity.LeaseBackApplyForActivity;
import cash.payment.zhiduojin.base.Activity.MobileDataActivity;
import cash.payment.zhiduojin.base.Activity.MyDataActivity;
import cash.payment.zhiduojin.base.Activity.RealNameAuthenticationActivity;
import cash.payment.zhiduojin.base.Activity.SesameAuthorizationActivity;
import cash.payment.zhiduojin.base.Activity.SesameAuthorizationWebView;
import cash.payment.zhiduojin.base.Activity.VelletixActivity;
import cash.payment.zhiduojin.base.Activity.XYResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

/** "My data" and its five steps, each ending with the step shown as done on the hub. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    private ActivityController<MyDataActivity> hub;
    private String customerId;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** A logged-in customer with the first steps done, on the hub. */
    private MyDataActivity hub(String phone, int stepsDone) throws Exception {
        customerId = TestServer.login(phone);
        TestServer.verify(customerId, stepsDone);
        hub = Robolectric.buildActivity(MyDataActivity.class).setup();
        await(() -> status(R.id.realTextName).length() > 0);
        return hub.get();
    }

    private String status(int id) {
        return ((TextView) hub.get().findViewById(id)).getText().toString();
    }

    /** Back on the hub after a step: it reloads on resume; answers the row's status once it reads as done. */
    private void assertDone(int id) {
        hub.pause().resume();
        await(() -> "已认证".equals(status(id)));
    }

    /** Taps the hub's row until its screen opens, and builds that screen. */
    private <T extends Activity> T row(int rowId, Class<T> screen) {
        MyDataActivity data = hub.get();
        tapUntil(data.findViewById(rowId), () -> shadowOf(data).peekNextStartedActivity() != null);
        Intent intent = shadowOf(data).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void answerFaceCheck(String name, String idNumber) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(name);
        ((EditText) form.getChildAt(1)).setText(idNumber);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void realNameByFaceCheckAfterACancelledOne() throws Exception {
        hub("13800138101", 0);
        RealNameAuthenticationActivity realName = row(R.id.user_realName, RealNameAuthenticationActivity.class);
        tap(realName.findViewById(R.id.identification_btn));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("用户取消认证", alert());

        tap(realName.findViewById(R.id.identification_btn));
        answerFaceCheck("张三", "110101199001011234");
        await(realName::isFinishing);
        assertEquals("张三", realName.getSharedPreferences("data", 0).getString("name", ""));
        assertDone(R.id.realTextName);
    }

    @Test
    public void contactsAfterAnEmptyFieldIsRefused() throws Exception {
        hub("13800138102", 1);
        ContactsActivity02 contacts = row(R.id.user_customer_telephone, ContactsActivity02.class);
        ((EditText) contacts.findViewById(R.id.contact_name)).setText("赵六");
        tap(contacts.findViewById(R.id.contact_submit));
        assertEquals("请填写联系人姓名和手机号", alert());
        ((EditText) contacts.findViewById(R.id.contact_phone)).setText("13900139001");
        tap(contacts.findViewById(R.id.contact_submit));
        await(contacts::isFinishing);
        assertEquals(200, shadowOf(contacts).getResultCode());
        assertDone(R.id.contacts);
    }

    @Test
    public void carrierWithAWrongSmsCodeThenTheRightOne() throws Exception {
        hub("13800138103", 2);
        MobileDataActivity carrier = row(R.id.user_yuyingshang, MobileDataActivity.class);
        ((EditText) carrier.findViewById(R.id.servicePassword)).setText("654321");
        tap(carrier.findViewById(R.id.step_btn));
        await(() -> carrier.findViewById(R.id.relative_Code).getVisibility() == View.VISIBLE);
        String code = TestServer.code("carrier SMS to 13800138103:");
        closeDialog();
        ((EditText) carrier.findViewById(R.id.identifyingCode)).setText(code.equals("000000") ? "111111" : "000000");
        tap(carrier.findViewById(R.id.step_btn));
        await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && "验证码错误".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()));
        closeDialog();
        ((EditText) carrier.findViewById(R.id.identifyingCode)).setText(code);
        tap(carrier.findViewById(R.id.step_btn));
        await(carrier::isFinishing);
        assertDone(R.id.mobileData);
    }

    @Test
    public void carrierSaysWhenTheServerRefusesOrCannotBeReached() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putString("customerId", "0").commit();
        MobileDataActivity carrier = Robolectric.buildActivity(MobileDataActivity.class).setup().get();
        ((EditText) carrier.findViewById(R.id.servicePassword)).setText("654321");
        tap(carrier.findViewById(R.id.step_btn));
        assertEquals("用户不存在,请重新登录", dialogMessage());
        System.setProperty("server.base", "http://127.0.0.1:1");
        try {
            tap(carrier.findViewById(R.id.step_btn));
            assertEquals("网络异常,请稍后重试", dialogMessage());
        } finally {
            TestServer.start();
        }
    }

    /** The message of the screen's own dialog, once one shows; closes it. */
    private static String dialogMessage() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
        closeDialog();
        return message;
    }

    private static void closeDialog() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void taobaoThroughTheDataSdk() throws Exception {
        hub("13800138104", 3);
        VelletixActivity taobao = row(R.id.Sesameseed, VelletixActivity.class);
        tap(taobao.findViewById(R.id.next_step_btn));
        await(() -> shadowOf(taobao).peekNextStartedActivity() != null);
        Activity sdk = Robolectric.buildActivity(com.velletix.bigdata.view.MainActivity.class, shadowOf(taobao).getNextStartedActivity()).setup().get();
        View next = sdk.findViewById(com.velletix.bigdata.R.id.next);
        await(next::isEnabled);
        tap(next);
        String link = shadowOf(sdk).getNextStartedActivity().getData().toString();
        // the Taobao app opens the link and the user confirms there
        try (InputStream in = new URL(link.replace("taobao:", "http:")).openStream()) {
            in.readAllBytes();
        }
        await(() -> shadowOf(taobao).peekNextStartedActivity() != null);
        assertEquals(XYResultActivity.class.getName(), shadowOf(taobao).getNextStartedActivity().getComponent().getClassName());
        assertDone(R.id.sesameInfo);
    }

    @Test
    public void bankCardAddedFromTheList() throws Exception {
        hub("13800138105", 4);
        BankCardListActivity cards = row(R.id.user_feed_bank, BankCardListActivity.class);
        ListView list = cards.findViewById(R.id.bank_list);
        await(() -> list.getCount() == 1);
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("添加", ((TextView) item.findViewById(R.id.leaseback_protocol)).getText().toString());
        tap(item.findViewById(R.id.layout_bank));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialog_input)).setText("6222020000007654321");
        tap(edit.findViewById(R.id.dialog_yes));
        await(() -> shadowOf(cards).getResultCode() == 200);
        await(() -> "**** **** **** 4321".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.bankCardNumber)).getText().toString()));
        assertDone(R.id.bankNumber);
    }

    @Test
    public void applyFromTheHub() throws Exception {
        hub("13800138106", 5);
        MyDataActivity data = hub.get();
        tapUntil(data.findViewById(R.id.btn_application), () -> shadowOf(data).peekNextStartedActivity() != null);
        assertEquals(LeaseBackApplyForActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sesameAuthorisationThroughItsWebPage() throws Exception {
        customerId = TestServer.login("13800138108");
        SesameAuthorizationActivity sesame = Robolectric.buildActivity(SesameAuthorizationActivity.class).setup().get();
        tapUntil(sesame.findViewById(R.id.next_step_btn), () -> shadowOf(sesame).peekNextStartedActivity() != null);
        Intent intent = shadowOf(sesame).getNextStartedActivity();
        SesameAuthorizationWebView page = Robolectric.buildActivity(SesameAuthorizationWebView.class, intent).setup().get();
        WebView web = page.findViewById(R.id.wed_html);
        String url = intent.getExtras().getString("bundleUrl");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // the web view shows the authorisation page, whose link goes back to the app's scheme
        try (InputStream in = new URL(url).openStream()) {
            in.readAllBytes();
        }
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "share://elephantwallet/auth?customerId=" + customerId);
        await(page::isFinishing);
        assertEquals(200, shadowOf(page).getResultCode());
    }

    @Test
    public void laterRowsWaitForEarlierSteps() throws Exception {
        hub("13800138107", 0);
        tapUntil(hub.get().findViewById(R.id.user_yuyingshang), () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("暂未认证联系人,请先进行联系人认证!", alert());
        tap(hub.get().findViewById(R.id.user_customer_telephone));
        assertEquals("暂未实名认证,请先实名认证!", alert());
        assertTrue(shadowOf(hub.get()).peekNextStartedActivity() == null);
    }
}
