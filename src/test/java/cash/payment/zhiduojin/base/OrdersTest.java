package cash.payment.zhiduojin.base;

import static cash.payment.zhiduojin.base.TestServer.alert;
import static cash.payment.zhiduojin.base.TestServer.await;
import static cash.payment.zhiduojin.base.TestServer.call;
import static cash.payment.zhiduojin.base.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cash.payment.zhiduojin.base.Activity.LeaseBackProtocolActivity;
import cash.payment.zhiduojin.base.Activity.OrderActivity;
import cash.payment.zhiduojin.base.Activity.OrderDetailsActivity;
import cash.payment.zhiduojin.base.Activity.OrderLeaseDetailsActivity;
import cash.payment.zhiduojin.base.Activity.OrderQueryConditionActivity;
import cash.payment.zhiduojin.base.Activity.XianfenPayBankCardActivity;
import cash.payment.zhiduojin.base.Activity.XuqOrderActivity;
import cash.payment.zhiduojin.base.Activity.xfRepaymentActivity;
import cash.payment.zhiduojin.base.BaseBean.OrderListBean;
import cash.payment.zhiduojin.base.BaseBean.SizeBean;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PaidPayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The loan record from the "me" tab, its details, and repaying or renewing by card or Alipay. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private String customerId;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private JSONObject order() throws Exception {
        return call("/order/api/getOrderInfo", "customerId", customerId).getJSONObject("data");
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A customer who applied; the record as the "me" tab opens it, once it shows the order and the pay channels. */
    private OrderActivity record(String phone) throws Exception {
        customerId = TestServer.login(phone);
        TestServer.verify(customerId, 5);
        call("/order/api/applyLeaseBack", "customerId", customerId, "equipmentName", "Google Pixel");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_user));
        await(() -> main.findViewById(R.id.user_orderLayout) != null); // the me tab's view is built
        tap(main.findViewById(R.id.user_orderLayout));
        OrderActivity record = next(main, OrderActivity.class);
        await(() -> record.findViewById(R.id.layout_order_Data).getVisibility() == View.VISIBLE && payChannelsLoaded(record));
        return record;
    }

    private static boolean payChannelsLoaded(OrderActivity record) {
        try {
            java.lang.reflect.Field field = OrderActivity.class.getDeclaredField("companyParamsBean");
            field.setAccessible(true);
            return field.get(record) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private XuqOrderActivity repay(OrderActivity record, int button) {
        tap(record.findViewById(R.id.layout_order_Data));
        OrderDetailsActivity details = next(record, OrderDetailsActivity.class);
        await(() -> details.findViewById(R.id.btn_revise).getVisibility() == View.VISIBLE);
        tap(details.findViewById(button));
        return next(details, XuqOrderActivity.class);
    }

    @Test
    public void recordAndDetailsShowTheServersOrder() throws Exception {
        OrderActivity record = record("13800138201");
        assertEquals("1000.00元", ((TextView) record.findViewById(R.id.order_price)).getText().toString());
        assertEquals("7天", ((TextView) record.findViewById(R.id.order_fatalism)).getText().toString());
        assertEquals(R.drawable.ic_img5, shadowOf(((android.widget.ImageView) record.findViewById(R.id.order_Img)).getDrawable()).getCreatedFromResId());
        tap(record.findViewById(R.id.layout_order_Data));
        OrderDetailsActivity details = next(record, OrderDetailsActivity.class);
        assertEquals("借款中", ((TextView) details.findViewById(R.id.order_detail_orderStatus)).getText().toString());
        assertEquals(order().getString("orderNumber"), ((TextView) details.findViewById(R.id.order_Detail_Number)).getText().toString());
        assertEquals("**** **** **** 4567", ((TextView) details.findViewById(R.id.detail_bankName)).getText().toString());
        assertEquals("1007.00元", ((TextView) details.findViewById(R.id.repurchase_amount)).getText().toString());
        await(() -> details.findViewById(R.id.btn_revise).getVisibility() == View.VISIBLE);
        tap(details.findViewById(R.id.leaseback_protocol));
        LeaseBackProtocolActivity protocol = next(details, LeaseBackProtocolActivity.class);
        String url = shadowOf((WebView) protocol.findViewById(R.id.wed_html)).getLastLoadedUrl();
        assertEquals(TestServer.server().base() + "/protocol?type=2&customerId=" + customerId + "&orderId=" + order().getIntValue("id"), url);
    }

    @Test
    public void fullRepaymentByCardWithAWrongCodeThenTheRightOne() throws Exception {
        XuqOrderActivity pay = repay(record("13800138202"), R.id.btn_reviseData);
        tap(pay.findViewById(R.id.btn_reviseData));
        XianfenPayBankCardActivity card = next(pay, XianfenPayBankCardActivity.class);
        assertEquals("6222020000001234567", ((EditText) card.findViewById(R.id.bankNumber)).getText().toString());
        for (boolean right : new boolean[]{false, true}) {
            TestServer.server().log.clear();
            tap(card.findViewById(R.id.btn_repayment));
            String code = TestServer.code("repayment SMS to");
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog edit = ShadowDialog.getLatestDialog();
            ((EditText) edit.findViewById(R.id.dialog_input)).setText(right ? code : code.equals("000000") ? "111111" : "000000");
            tap(edit.findViewById(R.id.dialog_yes));
            if (!right) {
                assertEquals("验证码错误", alert());
                assertEquals(5, order().getIntValue("orderStatus"));
            }
        }
        xfRepaymentActivity result = next(card, xfRepaymentActivity.class);
        assertEquals("￥1007.00", ((TextView) result.findViewById(R.id.qunakuanMoney)).getText().toString());
        assertEquals(6, order().getIntValue("orderStatus"));
        tap(result.findViewById(R.id.btn_leaseback));
        assertEquals(260, shadowOf(result).getNextStartedActivity().getIntExtra("OrderConfirm", 0));
    }

    @Test
    public void renewalByCardMovesTheDueDate() throws Exception {
        OrderActivity record = record("13800138203");
        String due = order().getString("overdueTime");
        XuqOrderActivity pay = repay(record, R.id.btn_revise);
        tap(pay.findViewById(R.id.fuyou_selectImg));
        tap(pay.findViewById(R.id.btn_reviseData));
        XianfenPayBankCardActivity card = next(pay, XianfenPayBankCardActivity.class);
        assertEquals("付友支付", ((TextView) card.findViewById(R.id.title)).getText().toString());
        tap(card.findViewById(R.id.btn_repayment));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        System.setProperty("server.base", "http://127.0.0.1:1"); // the network drops before the user confirms
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes));
        assertEquals("网络异常,请稍后重试", alert());
        TestServer.start();
        tap(card.findViewById(R.id.btn_repayment));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes));
        xfRepaymentActivity result = next(card, xfRepaymentActivity.class);
        String moved = order().getString("overdueTime");
        assertEquals(java.time.LocalDate.parse(due).plusDays(7).toString(), moved);
        assertEquals("续期已提交,订单还款日延长至" + moved, ((TextView) result.findViewById(R.id.text_ts)).getText().toString());
        assertEquals(5, order().getIntValue("orderStatus"));
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        XuqOrderActivity pay = repay(record("13800138204"), R.id.btn_reviseData);
        tap(pay.findViewById(R.id.alipay_payment));
        tap(pay.findViewById(R.id.btn_reviseData));
        assertEquals("支付失败！", alert());
        assertEquals(5, order().getIntValue("orderStatus"));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void alipayPaidRepaysTheOrder() throws Exception {
        XuqOrderActivity pay = repay(record("13800138205"), R.id.btn_reviseData);
        tap(pay.findViewById(R.id.alipay_payment));
        PaidPayTask.whilePaying = () -> System.setProperty("server.base", "http://127.0.0.1:1");
        try {
            tap(pay.findViewById(R.id.btn_reviseData));
            assertEquals("网络异常,请稍后重试", alert());
        } finally {
            PaidPayTask.whilePaying = null;
            TestServer.start();
        }
        assertEquals(5, order().getIntValue("orderStatus"));
        tap(pay.findViewById(R.id.btn_reviseData));
        next(pay, xfRepaymentActivity.class);
        assertEquals(6, order().getIntValue("orderStatus"));
    }

    @Test
    public void leaseDetailsAndTheQueryChipsOpen() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderData", new OrderListBean.DataBean());
        Intent intent = new Intent().putExtra("bundle", bundle);
        OrderLeaseDetailsActivity lease = Robolectric.buildActivity(OrderLeaseDetailsActivity.class, intent).setup().get();
        assertEquals("回租详情", ((TextView) lease.findViewById(R.id.leaseback_title)).getText().toString());

        OrderQueryConditionActivity query = Robolectric.buildActivity(OrderQueryConditionActivity.class).setup().get();
        GridView chips = query.findViewById(R.id.my_gridview);
        assertEquals(7, chips.getCount());
        chips.performItemClick(null, 2, 2);
        assertTrue(((SizeBean) chips.getItemAtPosition(2)).getNameIsSelect());
        chips.performItemClick(null, 3, 3);
        assertTrue(!((SizeBean) chips.getItemAtPosition(2)).getNameIsSelect() && ((SizeBean) chips.getItemAtPosition(3)).getNameIsSelect());
        View root = query.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        assertEquals(Color.WHITE, ((TextView) chips.getChildAt(3)).getCurrentTextColor());
        assertTrue(((TextView) chips.getChildAt(2)).getCurrentTextColor() != Color.WHITE);
    }
}
