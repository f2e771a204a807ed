/*
 * Robolectric tests of MainActivity against the test server: the paged order list, load-more,
 * pull-to-refresh, a failed load-more, the message shown without a user, the navigation drawer and
 * logout. Two helpers do by hand what touch and frame drawing would do on a device. scrollToEnd
 * calls the list's scroll listener directly, and settle steps the drawer's slide frame by frame.
 */
package com.bralanor.sh.MVP.activity;

import static com.bralanor.sh.TestSupport.SERVER;
import static com.bralanor.sh.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralanor.sh.App;
import com.bralanor.sh.R;
import com.bralanor.sh.TestSupport;
import com.bralanor.sh.bean.User;
import com.bralanor.sh.http.HttpMethods;
import com.bralanor.sh.http.gson.ApiException;
import com.igexin.sdk.PushManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        SERVER.reset();
        TestSupport.grantPermissions();
    }

    /** Scrolls the list to its end and lets it come to rest, as a fling would. */
    static void scrollToEnd(ListView list) {
        // The listener is read from ListView's private field by reflection, so this depends on
        // that field name.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        int count = list.getAdapter().getCount();
        // Reports the first visible item as 0 with every item visible, so the last row counts as
        // on screen, then reports the idle state that ends a fling.
        listener.onScroll(list, 0, count, count);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Runs the drawer's slide to its end (drawn frames would do it on a device). */
    static void settle(DrawerLayout drawer) {
        // 100 steps of 16 ms, about 1.6 seconds of frames, each followed by computeScroll to
        // advance the drawer's scroller.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void listShowsPagesLoadsMoreAndRefreshes() throws Exception {
        TestSupport.login("13800000001", "123456");
        MainActivity main = TestSupport.start(MainActivity.class);
        ListView list = main.findViewById(R.id.lv_order);
        // ten orders and the load-more footer
        waitFor(() -> list.getAdapter().getCount() == 11);
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        // The first row shows its six fields in layout order, with the adapter's number and amount
        // prefixes.
        assertEquals("小王|待消费|双人套餐|2026-12-01 12:30|单号：1000001|金额：￥58.00|", row);

        // reaching the end again before the next page is in asks for no further page
        scrollToEnd(list);
        scrollToEnd(list);
        // 13 = 10 + 2 orders from page 2 + footer. PageNo 2 shows the double scroll asked for only
        // one extra page.
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals(2, main.PageNo);
        // Index 11 is the twelfth order, the second on page 2, numbered 1000012.
        assertEquals("单号：1000012", ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.tv_mallorder_id)).getText());
        // A third scroll finds no more data: the toast appears and the count stays at 13.
        scrollToEnd(list);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, list.getAdapter().getCount());

        // the pull: the refresh layout hands it to its handler (its own animation never ends here)
        PtrClassicFrameLayout refreshLayout = main.findViewById(R.id.refreshLayout);
        // Calls the refresh handler directly. The refresh reloads only page 1, so the count drops
        // back to 11.
        ReflectionHelpers.<PtrHandler>getField(refreshLayout, "mPtrHandler").onRefreshBegin(refreshLayout);
        waitFor(() -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void aFailedLoadMoreStopsItsSpinnerAndIsAskedForAgain() throws Exception {
        TestSupport.login("13800000001", "123456");
        MainActivity main = TestSupport.start(MainActivity.class);
        ListView list = main.findViewById(R.id.lv_order);
        waitFor(() -> list.getAdapter().getCount() == 11);
        int port = SERVER.port();
        SERVER.stop();
        try {
            // Load-more with the server stopped gets a refused connection and its toast.
            scrollToEnd(list);
            waitFor(() -> "连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            SERVER.start(port);
        }
        // loadMore is the footer spinner, which must be hidden after the failure. The next scroll
        // then asks for the same page again and brings the count to 13.
        assertEquals(View.GONE, main.loadMore.getVisibility());
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 13);
    }

    @Test
    public void withoutUserTheListSaysNotLoggedIn() {
        // Without a stored user, starting the screen toasts that nobody is logged in.
        TestSupport.start(MainActivity.class);
        assertEquals("您尚未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerShowsTheAccountAndOpensOrdersAndWallet() throws Exception {
        TestSupport.login("13800000002", "abcdef");
        MainActivity main = TestSupport.start(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The title bar's left button opens the drawer, and settle runs its slide to the end.
        TestSupport.click(main, R.id.rl_tit_left);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // The drawer header shows the logged-in account's identifier and the logout label.
        assertEquals("lisi@example.com", ((TextView) header.findViewById(R.id.tv_phone)).getText());
        assertEquals("退出", ((TextView) header.findViewById(R.id.img_zx)).getText());

        // Back with the drawer open closes the drawer instead of finishing the activity.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // The header's order and balance entries open OrderActivity and MyWalletActivity.
        header.findViewById(R.id.ll_order).performClick();
        assertEquals(OrderActivity.class, TestSupport.next(main).getClass());
        header.findViewById(R.id.ll_yu_e).performClick();
        assertEquals(MyWalletActivity.class, TestSupport.next(main).getClass());
    }

    @Test
    public void logoutTellsTheServerClearsTheUserAndStopsPush() throws Exception {
        // The token is kept to check afterwards that the server has revoked it.
        String token = TestSupport.login("13800000001", "123456").getToken();
        MainActivity main = TestSupport.start(MainActivity.class);
        assertTrue(PushManager.getInstance().getClientid(App.getInstance()) != null);
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.img_zx).performClick();
        waitFor(main::isFinishing);

        // Logout clears the user both in memory and in storage, drops the push client id, and
        // returns to LoginActivity.
        assertNull(App.getInstance().getCurrentUser().getId());
        assertNull(((User) App.getInstance().getDataKeeper().get("user")).getId());
        assertNull(PushManager.getInstance().getClientid(App.getInstance()));
        assertEquals(LoginActivity.class, TestSupport.next(main).getClass());

        // Putting the old token back and calling the API must fail with 401. The blocking call
        // wraps the ApiException in a RuntimeException, so the code is read from its cause.
        App.getInstance().getCurrentUser().setToken(token);
        try {
            HttpMethods.getInstance().getHttpApi().findMyUserData().toBlocking().first();
            fail("the old token still works");
        } catch (RuntimeException e) {
            assertEquals(401, ((ApiException) e.getCause()).getCode());
        }
    }
}
