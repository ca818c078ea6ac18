package com.velletix.bigdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velletix.android.device.sdk.crawler.VelletixDeviceSDK;
import com.velletix.bigdata.bean.StartParams;
import com.velletix.bigdata.bean.VelletixCallBackData;
import com.velletix.bigdata.callback.XYBDResultCallback;
import com.velletix.bigdata.view.MainActivity;
import com.velletix.bigdata.view.fragment.carrier.BankFragment;
import com.velletix.bigdata.view.fragment.carrier.TwoInputFragment;
import com.velletix.bigdata.view.fragment.result.ParsingFragment;
import com.velletix.bigdata.view.lazy.SimpleFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cash.payment.zhiduojin.base.TestServer;
import stubserver.ReplacementServer;

/** The data SDK's flows from VelleTixSDK.start, as the host starts them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VelleTixSDKTest {
    private ReplacementServer server;
    private Activity host;
    private final List<VelletixCallBackData> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private MainActivity start(String type, String tradeNo, String errorBackType, String loginSuccessQuit) {
        StartParams params = new StartParams();
        params.setType(type);
        params.setTradeNo(tradeNo);
        params.setUser_id(tradeNo);
        params.setmMemberId("M100");
        params.setmTerminaId("T100");
        params.setErrorBackType(errorBackType);
        params.setLoginSuccessQuit(loginSuccessQuit);
        VelleTixSDK.getInstance().init(host, "merchantNo");
        VelleTixSDK.getInstance().start(host, params, new XYBDResultCallback() {
            @Override
            public void onCallBack(VelletixCallBackData data) {
                results.add(data);
            }

            @Override
            public void onError(Throwable throwable) {
                throw new AssertionError(throwable);
            }
        });
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Fragment top(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    /** Waits for the SMS code dialog of the parsing screen and answers it. */
    private void answerCode(String code) {
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.velletix_dialog_input) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.velletix_dialog_input)).setText(code);
        dialog.findViewById(code == null ? R.id.velletix_dialog_cancel : R.id.velletix_dialog_confirm).performClick();
    }

    private String smsCode(String tradeNo) {
        return TestServer.code("vendor SMS for " + tradeNo + ":");
    }

    private void assertSucceeded(String tradeNo, MainActivity main) {
        TestServer.await(() -> !results.isEmpty());
        assertEquals(1, results.get(0).getCode());
        assertEquals(server.vendor.tasks.get(tradeNo).taskId, results.get(0).getTaskId());
        assertTrue(main.isFinishing());
    }

    /** Picks the first bank of the list and waits for its two login fields. */
    private static RecyclerView pickFirstBank(MainActivity main) {
        main.findViewById(R.id.velletix_ll_location).performClick();
        TestServer.await(() -> main.getSupportFragmentManager().findFragmentByTag("BankListFragment") != null
                && ((ListView) main.getSupportFragmentManager().findFragmentByTag("BankListFragment").getView().findViewById(R.id.mail_lv)).getCount() > 0);
        ListView banks = main.getSupportFragmentManager().findFragmentByTag("BankListFragment").getView().findViewById(R.id.mail_lv);
        banks.performItemClick(null, 0, 0);
        assertEquals("工商银行信用卡", ((TextView) main.findViewById(R.id.velletix_btn_location)).getText().toString());
        RecyclerView fields = main.findViewById(R.id.fundrecyclerview);
        TestServer.await(() -> main.findViewById(R.id.xinyanpb).getVisibility() == View.GONE && fields.getChildCount() == 2);
        return fields;
    }

    private static void fillIn(RecyclerView fields) {
        ((EditText) fields.getChildAt(0).findViewById(R.id.accountinput)).setText("6222020000001111");
        ((EditText) fields.getChildAt(1).findViewById(R.id.pwdinput)).setText("123456");
    }

    @Test
    public void bankLoginWithAWrongCodeThenTheRightOne() {
        MainActivity main = start("bank", "BANK-1", "backhome", "NO");
        fillIn(pickFirstBank(main));
        View next = main.findViewById(R.id.next);
        TestServer.await(next::isEnabled);
        next.performClick();

        String right = smsCode("BANK-1");
        answerCode(right.equals("000000") ? "111111" : "000000");
        TestServer.await(() -> top(main) instanceof BankFragment);
        assertTrue(results.isEmpty());

        server.log.clear();
        next.performClick();
        answerCode(smsCode("BANK-1"));
        assertSucceeded("BANK-1", main);
    }

    @Test
    public void aSecondBankScreenLeavesTheFirstOnesFieldsAlone() {
        MainActivity first = start("bank", "BANK-2", "backhome", "NO");
        RecyclerView fields = pickFirstBank(first);
        pickFirstBank(start("bank", "BANK-3", "backhome", "NO"));
        fillIn(fields);
        TestServer.await(first.findViewById(R.id.next)::isEnabled);
    }

    @Test
    public void accountAndPasswordLogin() {
        String before = VelletixDeviceSDK.getInstents().getToken();
        MainActivity main = start("jingdong", "JD-1", "backhome", "NO");
        TestServer.await(() -> VelletixDeviceSDK.getInstents().getToken() != null && !VelletixDeviceSDK.getInstents().getToken().equals(before));
        ((EditText) main.findViewById(R.id.xinyanusername)).setText("jd_user");
        ((EditText) main.findViewById(R.id.fwpwd)).setText("secret");
        main.findViewById(R.id.next).performClick();
        TestServer.await(() -> top(main) instanceof ParsingFragment);
        answerCode(smsCode("JD-1"));
        assertSucceeded("JD-1", main);
        // the task was created with the device SDK's token, which the gather server handed out
        assertEquals(VelletixDeviceSDK.getInstents().getToken(), server.vendor.tasks.get("JD-1").xyToken);
        assertTrue(server.device.tokens.containsKey(server.vendor.tasks.get("JD-1").xyToken));
    }

    @Test
    public void agreementOpensInTheWebPage() {
        MainActivity main = start("jingdong", "JD-2", "backhome", "NO");
        main.findViewById(R.id.tv_agreement).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.commentWebView);
        assertEquals(server.base() + "/blank/agreementH5", shadowOf(web).getLastLoadedUrl());
        assertEquals("授权协议", ((TextView) page.findViewById(R.id.velletix_title_id)).getText().toString());
    }

    @Test
    public void taobaoQrCodeScannedInTheTaobaoApp() throws Exception {
        MainActivity main = start("taobao", "TB-1", "backhome", "YES");
        View next = main.findViewById(R.id.next);
        TestServer.await(next::isEnabled);
        next.performClick();
        Intent taobao = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, taobao.getAction());
        String link = taobao.getData().toString();
        assertTrue(link, link.startsWith("taobao://127.0.0.1:") && link.endsWith("/data/taobao/scan/TB-1"));

        // the Taobao app opens the link and the user confirms there
        try (InputStream in = new URL(link.replace("taobao:", "http:")).openStream()) {
            in.readAllBytes();
        }
        assertSucceeded("TB-1", main);
    }

    @Test
    public void cancellingTheCodeGivesCodeZero() {
        MainActivity main = start("email", "MAIL-1", "finish", "NO");
        ((EditText) main.findViewById(R.id.xinyanusername)).setText("someone@example.com");
        ((EditText) main.findViewById(R.id.fwpwd)).setText("secret");
        main.findViewById(R.id.next).performClick();
        smsCode("MAIL-1");
        answerCode(null);
        TestServer.await(() -> !results.isEmpty());
        assertEquals(0, results.get(0).getCode());
        assertEquals("用户取消验证码输入", results.get(0).getMessage());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWhileParsingReturnsToTheLoginScreenAndBackAgainCancels() {
        MainActivity main = start("didi", "DIDI-1", "backhome", "NO");
        ((EditText) main.findViewById(R.id.xinyanusername)).setText("13800138000");
        ((EditText) main.findViewById(R.id.fwpwd)).setText("secret");
        main.findViewById(R.id.next).performClick();
        TestServer.await(() -> top(main) instanceof ParsingFragment && server.vendor.tasks.containsKey("DIDI-1"));
        main.onBackPressed();
        TestServer.await(() -> top(main) instanceof TwoInputFragment);
        assertTrue(results.isEmpty());

        main.onBackPressed();
        assertEquals(0, results.get(0).getCode());
        assertEquals("用户中断", results.get(0).getMessage());
        assertNotNull(main);
        assertTrue(main.isFinishing());
    }
}
