/*
 * Checks that the order list fills from the server in pages: after login the list first holds 11
 * entries, and scrolling to its end loads more until it holds 13. The test then waits for the
 * loading dialog to be hidden.
 */
package com.bralanor.sh.MVP.activity;

import static com.bralanor.sh.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.bralanor.sh.R;
import com.bralanor.sh.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Test
    public void ordersAreLoadedThroughThePresenterPageByPage() throws Exception {
        TestSupport.SERVER.reset();
        TestSupport.grantPermissions();
        TestSupport.login("13800000001", "123456");
        OrderActivity orders = TestSupport.start(OrderActivity.class);
        ListView list = orders.findViewById(R.id.lv_order);
        // waitFor turns the main looper until the condition holds or ten seconds pass, so the
        // count is read only after the first page's response arrives.
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals("单号：1000001", TestSupport.text(orders, R.id.tv_mallorder_id));
        MainActivityTest.scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 13);
        waitFor(() -> !orders.loadingdialog.isShowing());
    }
}
