/*
 * Covers the wallet, Alipay binding and withdrawal screens against server data that is reset
 * before each test, with each test logging in for itself. The wallet shows the merchant's balance
 * and lets withdrawal start only once an account is bound. Binding writes the account to the
 * server and the name to the current user. After that, the wallet shows the account and passes its
 * balance to the withdrawal screen as the money extra. The withdrawal screen rejects an empty
 * amount and shows the server's refusal of one above the balance. On success, the server lowers
 * the merchant's money.
 */
package com.bralanor.sh.MVP.activity;

import static com.bralanor.sh.TestSupport.SERVER;
import static com.bralanor.sh.TestSupport.click;
import static com.bralanor.sh.TestSupport.text;
import static com.bralanor.sh.TestSupport.type;
import static com.bralanor.sh.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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
public class WalletTest {

    @Before
    public void setUp() throws Exception {
        SERVER.reset();
        // No login here, because the binding test needs to start logged out.
        TestSupport.grantPermissions();
    }

    private MyWalletActivity wallet(String balance) throws Exception {
        MyWalletActivity wallet = TestSupport.start(MyWalletActivity.class);
        // Waiting for the expected value lets the balance request finish before the test goes on.
        waitFor(() -> text(wallet, R.id.tv_mywallet_balance).equals(balance));
        return wallet;
    }

    @Test
    public void walletShowsTheBalanceAndWithdrawalNeedsABoundAccount() throws Exception {
        TestSupport.login("13800000001", "123456");
        MyWalletActivity wallet = wallet("500.00");
        // Without a bound account the update-binding link is hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_updatebind).getVisibility());
        click(wallet, R.id.ll_mywallet_tixian);
        assertEquals("您还未绑定支付宝", ShadowToast.getTextOfLatestToast());
        click(wallet, R.id.ll_mywallet_bindalipay);
        assertEquals(BindAlipayActivity.class, TestSupport.next(wallet).getClass());

        // the server has forgotten the session: no balance, and withdrawal still answers
        SERVER.reset();
        // The user is still stored in the app, so the screen opens, but the server answers with a
        // not-logged-in toast.
        MyWalletActivity unloaded = TestSupport.start(MyWalletActivity.class);
        waitFor(() -> "您尚未登录".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is checked right after the tap with no wait, so the bound-account check gives
        // its answer without a server reply.
        click(unloaded, R.id.ll_mywallet_tixian);
        assertEquals("您还未绑定支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingStoresTheAccountAndTheWalletShowsIt() throws Exception {
        TestSupport.login("13800000001", "123456");
        MyWalletActivity wallet = wallet("500.00");
        // The wallet stays open while binding runs, and the later wait shows that it takes up the
        // new account.
        BindAlipayActivity bind = TestSupport.start(BindAlipayActivity.class);
        type(bind, R.id.edt_bindalipay_realname, "张三丰");
        type(bind, R.id.edt_bindalipay_alipaynumber, "zs@example.com");
        click(bind, R.id.bt_bindalipay_bind);
        waitFor(bind::isFinishing);
        // The account lands in the merchant's server record and the real name in the app's current
        // user.
        assertEquals("zs@example.com", TestSupport.merchant("13800000001").get("accountNum").getAsString());
        assertEquals("张三丰", App.getInstance().getCurrentUser().getRealName());

        waitFor(() -> text(wallet, R.id.tv_mywallet_bindalipay).equals("账号:zs@example.com"));
        // Once an account is bound the update-binding link shows, and the withdrawal tap opens
        // WithdrawalsActivity with the shown balance as its money extra.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_updatebind).getVisibility());
        click(wallet, R.id.ll_mywallet_tixian);
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawalsActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("500.00", withdraw.getStringExtra("money"));
    }

    @Test
    public void bindingIsRefusedWithoutLoginEmptyFieldsOrAServerError() throws Exception {
        BindAlipayActivity bind = TestSupport.start(BindAlipayActivity.class);
        click(bind, R.id.bt_bindalipay_bind);
        // With no user stored, the bind tap sends the user to the login screen before any field is
        // checked.
        assertEquals(LoginActivity.class, TestSupport.next(bind).getClass());

        TestSupport.login("13800000001", "123456");
        click(bind, R.id.bt_bindalipay_bind);
        // The fields are checked in order, real name first and then the account.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edt_bindalipay_realname, "张三");
        click(bind, R.id.bt_bindalipay_bind);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());

        SERVER.reset();  // the server forgets the session
        type(bind, R.id.edt_bindalipay_alipaynumber, "zs@example.com");
        click(bind, R.id.bt_bindalipay_bind);
        // With both fields filled the request reaches the server, whose not-logged-in message
        // comes back in an alert while the screen stays open.
        waitFor(() -> "您尚未登录".equals(TestSupport.dialogMessage()));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void withdrawalChecksTheAmountAndLowersTheBalance() throws Exception {
        TestSupport.login("13800000002", "abcdef");
        // This merchant already has a bound account, shown as the name and account lines. The
        // available-balance line repeats the money extra.
        WithdrawalsActivity withdraw = TestSupport.start(WithdrawalsActivity.class,
                new Intent(App.getInstance(), WithdrawalsActivity.class).putExtra("money", "88.50"));
        assertEquals("姓名：李四", text(withdraw, R.id.tv_withdrawal_name));
        assertEquals("账号：lisi@example.com", text(withdraw, R.id.tv_withdrawal_phone));
        assertEquals("可用余额88.50", text(withdraw, R.id.tv_withdrawal_usablebalance));
        click(withdraw, R.id.tv_withdrawal_allwithdrawal);
        // The all-withdrawal link copies the whole available amount into the field.
        assertEquals("88.50", text(withdraw, R.id.edt_withdrawal_money));

        type(withdraw, R.id.edt_withdrawal_money, "");
        click(withdraw, R.id.bt_withdrawals);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.edt_withdrawal_money, "100");
        click(withdraw, R.id.bt_withdrawals);
        // 100 exceeds the 88.50 on hand, so the refusal comes back as an alert.
        waitFor(() -> "余额不足".equals(TestSupport.dialogMessage()));

        type(withdraw, R.id.edt_withdrawal_money, "50");
        click(withdraw, R.id.bt_withdrawals);
        waitFor(() -> "提现成功,将在三个工作日内到账".equals(TestSupport.dialogMessage()));
        // The server balance drops by the 50 withdrawn: 88.50 - 50 = 38.50.
        assertEquals("38.50", TestSupport.merchant("13800000002").get("money").getAsString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Dismissing the success alert with its positive button finishes the screen.
        assertEquals(true, withdraw.isFinishing());
    }
}
