/*
 * Drives the wallet screens through the shared Robolectric helpers against a seeded ServerState
 * that the backend shares with the test. Orders and balances are money in cents on the server, and
 * the screens show them as yuan, so 1000 appears as 10.00. Tests change server state directly
 * where a back office would, for example with settleWithdrawal, and then rebuild the screen to see
 * the change. The withdrawal test moves the default time zone so the device clock reads noon, and
 * tearDown restores it.
 */
package com.vallenex.innerdriver.ui.view.drawmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.vallenex.innerdriver.ui.view.Screens.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.vallenex.innerdriver.R;
import com.vallenex.innerdriver.server.BackendServer;
import com.vallenex.innerdriver.server.ServerState;
import com.vallenex.innerdriver.server.WalletRoutes;
import com.vallenex.innerdriver.ui.view.Screens;
import com.vallenex.innerdriver.ui.view.mine.BindCardActivity;
import com.vallenex.innerdriver.ui.view.mine.IncomeStatisticsActivity;
import com.vallenex.innerdriver.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The wallet from PersonFragment's 钱包 entry: income, statement, withdrawal, accounts, cards, statistics. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private Context app;
    private ServerState state;
    private ServerState.Driver driver;
    /**
     * Holds the default zone captured before any test changes it, so tearDown can put it back.
     */
    private TimeZone zone;

    /**
     * The seeded state comes with a logged-in driver whose starting balance is 128.00, as the
     * first two tests' numbers show.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        state = ServerState.seeded();
        BackendServer.shared(app, state);
        driver = Screens.logIn(app, state);
        zone = TimeZone.getDefault();
    }

    /**
     * Without this restore the shifted zone would remain the default for whatever runs next.
     */
    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** A settled (paid) order of the driver, daysAgo days back. */
    private void settledOrder(int price, int daysAgo) {
        // Builds the order by hand, so the server treats it as settled from the status alone and
        // no order flow runs.
        ServerState.Order order = new ServerState.Order();
        order.id = state.newId();
        order.driverId = driver.id;
        order.type = 1;
        order.status = 4;
        order.price = price;
        // startTime is in seconds; for example, daysAgo 5 puts it 432000 seconds before now.
        order.startTime = System.currentTimeMillis() / 1000 - daysAgo * 86400L;
        state.orders.add(order);
    }

    @Test
    public void incomeShowsTheSettledOrdersAndTheStatementPages() throws Exception {
        // 11 orders make the statement one row longer than a 10-row first page, so the second page
        // has to be loaded.
        for (int i = 0; i < 11; i++) {
            settledOrder(1000 + i, 0);
        }
        ServerState.Order open = new ServerState.Order();
        open.driverId = driver.id;
        open.type = 1;
        // Status 2 is not the settled status 4, and the expected totals show that this order is
        // left out.
        open.status = 2;
        open.price = 5000;
        state.orders.add(open);

        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // 128.00 before + 11 orders of 10.00..10.10; the unpaid order does not count.
        waitFor(() -> "238.55".equals(text(income, R.id.tvBalance)));
        // Income is 11 × 10.00 plus 0.00 + 0.01 + … + 0.10 = 110.55, and adding the 128.00 already
        // held gives the 238.55 balance.
        assertEquals("110.55", text(income, R.id.tvIncome));
        // INVISIBLE rather than GONE, so the layout keeps its space; it only shows while a
        // withdrawal is pending.
        assertEquals(View.INVISIBLE, income.findViewById(R.id.tvWithDrawing).getVisibility());

        tap(income, R.id.llParticulars);
        Intent intent = next(income);
        assertEquals(IncomeParticularsActivity.class.getName(), intent.getComponent().getClassName());
        IncomeParticularsActivity particulars = Robolectric.buildActivity(IncomeParticularsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) particulars.findViewById(R.id.recyParticulars);
        // The statement loads 10 rows at first, and pulling up on the swipe layout asks for the
        // next page with the 11th row.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(list, particulars.findViewById(R.id.swipe_layout));
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        View first = row(list, 0);
        assertEquals("订单收入", text(first, R.id.tvTitle));
        // The first row is expected to be the 1010-cent order, which is shown as +10.10.
        assertTrue(text(first, R.id.tvMoney).startsWith("+10.1"));
    }

    @Test
    public void aWithdrawalToANewAlipayAccountLowersTheBalance() throws Exception {
        // The screen takes withdrawals from 09:00 to 18:00: put the device clock at noon.
        long ofDay = System.currentTimeMillis() % 86400000L;
        // The offset is set to noon minus the time elapsed since UTC midnight, so local time reads
        // about 12:00; for example, at 03:00 UTC the offset is +9 hours.
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 3600000L - ofDay), "noon"));

        WithdrawDepositActivity withdraw = Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get();
        waitFor(() -> "128.0元".equals(text(withdraw, R.id.tvBalance)));
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.llAdd).getVisibility());

        // The amount rules, then the server's: no account yet.
        EditText amount = (EditText) withdraw.findViewById(R.id.etApplyMoney);
        // The checks are made in order: empty amount, range 10 to 1000, amount above the 128.0
        // balance, and then the server refusing because no account is bound.
        tap(withdraw, R.id.tvSumbit);
        waitForToast("提现金额不能为空");
        amount.setText("5");
        tap(withdraw, R.id.tvSumbit);
        waitForToast("提现金额，最低10元，最高1000元");
        amount.setText("200");
        tap(withdraw, R.id.tvSumbit);
        waitForToast("提现金额不能大于余额");
        amount.setText("100");
        tap(withdraw, R.id.tvSumbit);
        waitForToast("请先添加提现账号");

        tap(withdraw, R.id.llAdd);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.llAlipay).performClick();
        // Choosing the llAlipay entry in the popup starts the add-account screen for a result.
        Intent addIntent = next(withdraw);
        assertEquals(AddAlipayInfoActivity.class.getName(), addIntent.getComponent().getClassName());
        AddAlipayInfoActivity add = Robolectric.buildActivity(AddAlipayInfoActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.etAccount)).setText("abc");
        tap(add, R.id.tvSumbit);
        // "abc" fails the account format check, while an 11-digit phone number passes.
        waitForToast(app.getString(R.string.alipay_right));
        ((EditText) add.findViewById(R.id.etAccount)).setText("13900000000");
        tap(add, R.id.tvSumbit);
        waitFor(add::isFinishing);
        // The add screen's result is delivered back by hand, and the withdrawal screen then shows
        // the bound account.
        shadowOf(withdraw).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.rlPayInfo).getVisibility());

        tap(withdraw, R.id.tvSumbit);
        waitFor(withdraw::isFinishing);
        // The server deducts at once: 12800 − 10000 = 2800 cents.
        assertEquals(2800, driver.balance);
        Intent result = next(withdraw);
        assertEquals(ApplyExpressiveActivity.class.getName(), result.getComponent().getClassName());
        ApplyExpressiveActivity applied = Robolectric.buildActivity(ApplyExpressiveActivity.class, result).setup().get();
        assertEquals("100.0元", text(applied, R.id.tvMoney));
        assertEquals("13900000000", text(applied, R.id.tvAlipay));

        // The wallet now shows the pending withdrawal and opens no second one.
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // The rebuilt wallet shows 28.00 and the pending-withdrawal marker.
        waitFor(() -> "28.00".equals(text(income, R.id.tvBalance)));
        assertEquals(View.VISIBLE, income.findViewById(R.id.tvWithDrawing).getVisibility());
        tap(income, R.id.llDrawMoney);
        // While a withdrawal is pending, the withdraw entry starts no screen.
        assertEquals(null, next(income));

        // Once the back office pays it out, a second withdrawal goes through.
        WalletRoutes.settleWithdrawal(state, driver.id, true);
        // After settleWithdrawal the rebuilt wallet hides the marker, and the bound account is
        // preselected on the next withdrawal screen.
        IncomeActivity paid = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        waitFor(() -> paid.findViewById(R.id.tvWithDrawing).getVisibility() == View.INVISIBLE);
        tap(paid, R.id.llDrawMoney);
        WithdrawDepositActivity second = Robolectric.buildActivity(WithdrawDepositActivity.class, next(paid)).setup().get();
        waitFor(() -> second.findViewById(R.id.rlPayInfo).getVisibility() == View.VISIBLE);
        ((EditText) second.findViewById(R.id.etApplyMoney)).setText("10");
        tap(second, R.id.tvSumbit);
        waitFor(second::isFinishing);
        // A 10.00 withdrawal, at the lower limit, leaves 2800 − 1000 = 1800 cents.
        assertEquals(1800, driver.balance);
    }

    @Test
    public void changingTheAlipayAccountReplacesTheOneOnTheServer() throws Exception {
        // Binds a first account without going through the withdrawal screen, so only the
        // replacement is under test.
        AddAlipayInfoActivity add = Robolectric.buildActivity(AddAlipayInfoActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.etAccount)).setText("13900000000");
        tap(add, R.id.tvSumbit);
        waitFor(add::isFinishing);

        WithdrawDepositActivity withdraw = Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get();
        waitFor(() -> withdraw.findViewById(R.id.rlPayInfo).getVisibility() == View.VISIBLE);
        // tvChange opens the same add screen, and saving there replaces the account on the server
        // rather than adding a second one.
        tap(withdraw, R.id.tvChange);
        Intent change = next(withdraw);
        AddAlipayInfoActivity amend = Robolectric.buildActivity(AddAlipayInfoActivity.class, change).setup().get();
        ((EditText) amend.findViewById(R.id.etAccount)).setText("driver@example.com");
        tap(amend, R.id.tvSumbit);
        waitFor(amend::isFinishing);

        WithdrawDepositActivity again = Robolectric.buildActivity(WithdrawDepositActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.rlPayInfo).getVisibility() == View.VISIBLE);
        // The newly built screen shows the replacement account masked by StringUtils.maskAccount.
        assertEquals(StringUtils.maskAccount("driver@example.com"), text(again, R.id.tvPayPhone));
    }

    @Test
    public void aCardIsBoundToABankFromTheServersListWhenItsNumberChecksOut() throws Exception {
        BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class).setup().get();
        assertEquals(driver.name, text(bind, R.id.driver_name));
        ((EditText) bind.findViewById(R.id.bank_addr)).setText("北京市海淀区支行");
        ((EditText) bind.findViewById(R.id.card_num)).setText("6222020200112233445");
        // The bank must be chosen from the server's list, so typing a branch and a card number
        // alone is refused.
        tap(bind, R.id.bind_bn);
        waitForToast("请选择开户银行！");

        tap(bind, R.id.bank_rl);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView banks = (ListView) dialog.getWindow().findViewById(R.id.list_view);
        // The dialog's list is filled from the server, which has 5 banks in the seeded state.
        waitFor(() -> banks.getAdapter().getCount() == 5);
        // Index 1 is passed as both position and id, and the view comes from the adapter so the
        // click listener sees a real row.
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        assertEquals("中国建设银行", text(bind, R.id.bank_name));

        // The server checks the number's Luhn digit.
        tap(bind, R.id.bind_bn);
        // The two numbers differ only in the last digit; the server refuses the first and accepts
        // the second.
        waitForToast("银行卡号有误，请核对后重新输入");
        ((EditText) bind.findViewById(R.id.card_num)).setText("6222020200112233446");
        tap(bind, R.id.bind_bn);
        waitForToast("绑定银行卡成功");
        assertTrue(bind.isFinishing());
    }

    @Test
    public void statisticsSumTheSettledOrdersOfTheChosenDays() throws Exception {
        // The orders are today, 5 days ago and 12 days ago, so each range takes one more: 1, 2,
        // then all 3.
        settledOrder(2000, 0);
        settledOrder(3000, 5);
        settledOrder(4000, 12);
        IncomeStatisticsActivity stats = Robolectric.buildActivity(IncomeStatisticsActivity.class).setup().get();
        // One day counts only today's 2000-cent order, shown as 20.0.
        tap(stats, R.id.one_day_bn);
        waitFor(() -> "1".equals(text(stats, R.id.total_count_tv)));
        assertEquals("20.0", text(stats, R.id.total_income_tv));
        tap(stats, R.id.seven_days_bn);
        waitFor(() -> "2".equals(text(stats, R.id.total_count_tv)));
        tap(stats, R.id.fifteen_days_bn);
        waitFor(() -> "3".equals(text(stats, R.id.total_count_tv)));
        // Fifteen days include all three orders: 20 + 30 + 40 = 90.0.
        assertEquals("90.0", text(stats, R.id.total_income_tv));
        assertFalse(stats.isFinishing());
    }
}
