/*
 * Checks the two ways MainActivity's title popup leads to an order: typing an order number or
 * scanning a code. Typed numbers are validated on the input screen and routed by their prefix. A
 * leading P opens the party details and plain digits open the order details, each with the number
 * as the uuid extra. Scanned links are resolved through the manifest's browsable filters, so
 * order, party and coupon links each reach their own details screen.
 */
package com.bralanor.sh.MVP.activity;

import static com.bralanor.sh.TestSupport.click;
import static com.bralanor.sh.TestSupport.type;
import static com.bralanor.sh.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import com.bralanor.sh.App;
import com.bralanor.sh.R;
import com.bralanor.sh.TestSupport;
import com.google.zxing.act.ScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderEntryTest {
    /**
     * Started fresh in setUp after login; choose taps on it and reads the intent it starts.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.SERVER.reset();
        TestSupport.grantPermissions();
        TestSupport.login("13800000001", "123456");
        main = TestSupport.start(MainActivity.class);
    }

    /** Taps the title's right button and then the popup's item. */
    private Intent choose(int item) {
        click(main, R.id.rl_tit_right);
        // The popup is looked up as the application's latest PopupWindow, so it must be the one
        // the tap just opened.
        PopupWindow popup = shadowOf(App.getInstance()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent confirm(Activity input, String number) {
        type(input, R.id.edt_orderid, number);
        click(input, R.id.tv_qrxf);
        // Returns null when the tap starts no activity.
        return shadowOf(input).getNextStartedActivity();
    }

    @Test
    public void typedNumberOpensTheOrderOrThePartyOrder() throws Exception {
        Intent intent = choose(R.id.ll_shuru);
        Activity input = TestSupport.start(InputOrderIdActivity.class, intent);
        click(input, R.id.tv_qrxf);
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        // The letter makes the number invalid, so only the toast is checked and the returned
        // intent is ignored.
        confirm(input, "12a");
        assertEquals("订单号不正确", ShadowToast.getTextOfLatestToast());

        intent = confirm(input, "P3001");
        assertEquals(PartyOrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The P is dropped before the number is passed on as the uuid.
        assertEquals("3001", intent.getStringExtra("uuid"));
        intent = confirm(input, "1000001");
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1000001", intent.getStringExtra("uuid"));
    }

    @Test
    public void scannedCodeOpensItsDetailsScreen() throws Exception {
        Intent intent = choose(R.id.ll_saoma);
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        // The scan result is handed to ScanActivity as its RESULT extra, as a decoded code would
        // be.
        ScanActivity scanner = TestSupport.start(ScanActivity.class, intent.putExtra(ScanActivity.RESULT, "wuaisjd://order?uuid=1000002"));
        // The scanner's intent may name no class; in that case next resolves it through the
        // package manager.
        Activity details = TestSupport.next(scanner);
        assertEquals(OrderDetailsActivity.class, details.getClass());
        waitFor(() -> TestSupport.text(details, R.id.tv_mallorder_id).equals("单号：1000002"));

        assertEquals(PartyOrderDetailsActivity.class.getName(), resolve("wuaisjd://party?uuid=3001"));
        assertEquals(CouponOrderDetailsActivity.class.getName(), resolve("wuaisjd://coupon?uuid=4001"));
    }

    private String resolve(String link) {
        // The BROWSABLE category limits the match to activities whose filters declare it. When
        // nothing matches, resolveActivity returns null and the next line throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        return App.getInstance().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }
}
