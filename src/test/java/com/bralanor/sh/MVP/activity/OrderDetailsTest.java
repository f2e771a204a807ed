/*
 * Drives the plain, party and coupon order detail screens against server data that is reset before
 * each test. It checks what each screen shows and that confirming consumption changes the server
 * records once. Each screen is opened through open, which waits for the order number to appear.
 * The confirm button is then tapped, and the changed records and merchant balance are read back
 * through TestSupport.record and merchant. A second attempt on the same record is refused with a
 * toast and leaves its screen open.
 */
package com.bralanor.sh.MVP.activity;

import static com.bralanor.sh.TestSupport.SERVER;
import static com.bralanor.sh.TestSupport.click;
import static com.bralanor.sh.TestSupport.record;
import static com.bralanor.sh.TestSupport.text;
import static com.bralanor.sh.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bralanor.sh.App;
import com.bralanor.sh.R;
import com.bralanor.sh.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Before
    public void setUp() throws Exception {
        // Resetting restores every record the tests change, such as the merchant balance, and the
        // login after it gets a session from the reset server.
        SERVER.reset();
        TestSupport.grantPermissions();
        TestSupport.login("13800000001", "123456");
    }

    private <T extends Activity> T open(Class<T> screen, String uuid) throws Exception {
        T activity = TestSupport.start(screen, new Intent(App.getInstance(), screen).putExtra("uuid", uuid));
        // An empty order number means the details response has not arrived yet, so waiting on it
        // keeps later reads from seeing a blank layout.
        waitFor(() -> text(activity, R.id.tv_mallorder_id).length() > 0);
        return activity;
    }

    @Test
    public void orderShowsItsFieldsAndIsConsumedOnce() throws Exception {
        OrderDetailsActivity first = open(OrderDetailsActivity.class, "1000001");
        // The second screen is opened before the first consumes the order, so it still shows the
        // confirm button and its later tap reaches the server, which then refuses it.
        OrderDetailsActivity second = open(OrderDetailsActivity.class, "1000001");
        // texts joins every visible non-empty TextView with a trailing '|'. The screen title at
        // its start is stripped so only the order fields are compared.
        assertEquals("小王|待消费|双人套餐|2026-12-01 12:30|单号：1000001|金额：￥58.00|确认消费|",
                TestSupport.texts(first.findViewById(R.id.tv_mallorder_name).getRootView()).replaceFirst("^订单确认\\|", ""));

        click(first, R.id.tv_qrxf);
        waitFor(first::isFinishing);
        assertEquals("消费成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, record("orders", "storeNo", "1000001").get("payType").getAsInt());
        // The merchant balance rises by the order amount: 500.00 + 58.00 = 558.00.
        assertEquals("558.00", TestSupport.merchant("13800000001").get("money").getAsString());

        click(second, R.id.tv_qrxf);
        waitFor(() -> "订单不可消费".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // A fresh screen on the consumed order hides the confirm button.
        assertEquals(View.GONE, open(OrderDetailsActivity.class, "1000001").findViewById(R.id.tv_qrxf).getVisibility());
    }

    @Test
    public void unknownOrderShowsTheServerMessageAndClosesOnOk() throws Exception {
        OrderDetailsActivity details = TestSupport.start(OrderDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wuaisjd://order?uuid=999")));
        // Order 999 has no record, so the server's message is shown in an alert. Tapping its
        // positive button and idling the looper must then finish the screen.
        waitFor(() -> "订单不存在".equals(TestSupport.dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(true, details.isFinishing());
    }

    @Test
    public void partyOrderIsShownWithPAndConsumedWhenPaid() throws Exception {
        PartyOrderDetailsActivity party = open(PartyOrderDetailsActivity.class, "3001");
        assertEquals("小王", text(party, R.id.tv_mallorder_name));
        assertEquals("生日派对", text(party, R.id.tv_mallorder_mealname));
        assertEquals("单号：P3001", text(party, R.id.tv_mallorder_id));
        // The party amount is shown with one decimal, unlike the two decimals of a plain order.
        assertEquals("金额：￥300.0", text(party, R.id.tv_mallorder_money));
        click(party, R.id.tv_qrxf);
        waitFor(party::isFinishing);
        assertEquals(2, record("partyOrders", "uuid", "3001").get("payCode").getAsInt());
        // After the reset the balance starts at 500.00 again, and the party amount of 300 brings
        // it to 800.00. Order 3002 is shown without the confirm button.
        assertEquals("800.00", TestSupport.merchant("13800000001").get("money").getAsString());
        assertEquals(View.GONE, open(PartyOrderDetailsActivity.class, "3002").findViewById(R.id.tv_qrxf).getVisibility());
    }

    @Test
    public void couponsShowTheirTypeAndAreUsedOnce() throws Exception {
        // Each row holds a coupon uuid, its expected title and its amount line. Fixed-amount
        // coupons show a yen sum and discount coupons a rate, each for either a shop or a product.
        String[][] shown = {
                {"4001", "¥20.0店铺优惠券", "金额：¥20.0"},
                {"4002", "8.5折商品优惠券", "折扣：8.5折"},
                {"4003", "¥5.0商品优惠券", "金额：¥5.0"},
                {"4004", "9.0折店铺优惠券", "折扣：9.0折"},
                {"4006", "6.8折店铺优惠券", "折扣：6.8折"}};
        for (String[] coupon : shown) {
            CouponOrderDetailsActivity details = open(CouponOrderDetailsActivity.class, coupon[0]);
            assertEquals(coupon[1], text(details, R.id.tv_mallorder_name));
            assertEquals(coupon[2], text(details, R.id.tv_mallorder_money));
            // Coupon numbers are shown as the uuid with a leading y.
            assertEquals("单号：y" + coupon[0], text(details, R.id.tv_mallorder_id));
        }
        CouponOrderDetailsActivity coupon = open(CouponOrderDetailsActivity.class, "4001");
        click(coupon, R.id.tv_qrxf);
        waitFor(coupon::isFinishing);
        // Using a coupon sets its status to 1 in the server record.
        assertEquals(1, record("coupons", "uuid", "4001").get("status").getAsInt());

        // Coupon 4005 is not in the table above. The server refuses it as already used, so the tap
        // only gives a toast and the screen stays open.
        CouponOrderDetailsActivity used = open(CouponOrderDetailsActivity.class, "4005");
        click(used, R.id.tv_qrxf);
        waitFor(() -> "优惠券已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(used.isFinishing());
    }
}
