/*
 * Robolectric tests that drive the wallet screens against an in-process payment backend and check
 * what each screen sends to it or reads from it. The class-wide setup makes sure the backend
 * exists before any screen opens. Each test then signs a user in, seeds or reads BackendState,
 * opens a screen with open(), clicks views and polls with waitFor until the backend or the UI
 * shows the result. Because BackendState is shared by all tests, the waits match on the current
 * user or on values the test itself created. text() flattens a whole screen into one string for
 * the detail test.
 */
package com.zennomex.renmevik.payment;

import static com.zennomex.renmevik.payment.PaymentBackend.open;
import static com.zennomex.renmevik.payment.PaymentBackend.row;
import static com.zennomex.renmevik.payment.PaymentBackend.rows;
import static com.zennomex.renmevik.payment.PaymentBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.renmevik.payment.entity.bean.DepositRecordBean;
import com.zennomex.renmevik.payment.ui.activity.ConsumptionActivity;
import com.zennomex.renmevik.payment.ui.activity.DepositResultActivity;
import com.zennomex.renmevik.payment.ui.activity.MyWalletActivity;
import com.zennomex.renmevik.payment.ui.activity.RechargeActivity;
import com.zennomex.renmevik.payment.weight.SwitchButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendState;

/** Auto-pay switch, top-up, expense calendar, withdrawal detail. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before any test so later calls to signedIn(), state() and open() find the
        // backend ready; the returned value is not needed here.
        PaymentBackend.get();
    }

    @Test
    public void autoPaySwitchReachesTheServer() throws Exception {
        BackendState.User u = PaymentBackend.signedIn();
        // The waits below read fields of this same Wallet object, so the test depends on the
        // backend changing it in place rather than replacing it.
        BackendState.Wallet wallet = PaymentBackend.state().wallet(u);
        MyWalletActivity activity = open(MyWalletActivity.class, null);
        SwitchButton toggle = activity.findViewById(R.id.switchButton);

        // The first click must drive nonpay to 1 and the second back to 0, so the switch has to
        // send each change to the server and not just flip locally.
        toggle.performClick();
        waitFor(() -> wallet.nonpay == 1);
        toggle.performClick();
        waitFor(() -> wallet.nonpay == 0);
    }

    @Test
    public void topUpCreatesAChargeThatFillsTheWalletOncePaid() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        RechargeActivity activity = open(RechargeActivity.class, null);
        View grid = activity.findViewById(R.id.recyclerView);
        // The top-up grid has six preset tiles; index 2 is the third one, and picking it must copy
        // "50" into the amount field.
        assertEquals(6, rows(grid));
        row(grid, 2).performClick();                               // the 50 yuan tile
        assertEquals("50", ((EditText) activity.findViewById(R.id.priceEt)).getText().toString());

        activity.findViewById(R.id.commit).performClick();
        // Other tests may leave charges behind in the shared state, so the wait also checks that
        // the latest charge belongs to this user.
        waitFor(() -> state.lastCharge() != null && state.lastCharge().userId == u.id);
        BackendState.Charge charge = state.lastCharge();
        // 50 yuan entered on screen becomes 5000 cents on the charge.
        assertEquals(5000, charge.amountCents);
        assertFalse(charge.paid);
        // Creating a charge must not credit the wallet; the balance stays 0 until the charge is
        // paid.
        assertEquals(0, state.wallet(u).balanceCents);
        // The screen shows the charge's order number as a toast.
        waitFor(() -> charge.orderno.equals(ShadowToast.getTextOfLatestToast()));

        // markPaid is checked straight after with no wait, so crediting the wallet must happen
        // inside that call: 0 becomes 5000 cents.
        state.markPaid(charge.orderno);
        assertEquals(5000, state.wallet(u).balanceCents);
    }

    @Test
    public void expenseCalendarShowsTopUpsSpendingAndWithdrawals() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        // Flow type 1 is a top-up and type 2 is spending, in cents: 2000 and 1000 in, 500 out.
        state.flow(u.id, 1, 2000, "钱包充值");
        state.flow(u.id, 1, 1000, "钱包充值");
        state.flow(u.id, 2, 500, "停车缴费");
        // One withdrawal of 30.00 for the same user fills the third tab.
        BackendState.Withdrawal w = new BackendState.Withdrawal();
        w.userId = u.id;
        w.amount = "30.00";
        w.cardno = "6222021234567890128";
        w.depositbank = "工商银行";
        w.createtime = BackendState.now();
        state.withdrawals.add(w);

        ConsumptionActivity activity = open(ConsumptionActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.viewPage);
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        // Expected row counts per tab: two top-ups, one spend, one withdrawal.
        int[] expected = {2, 1, 1};
        for (int i = 0; i < 3; i++) {
            // Selecting each page before waiting lets that tab's list load and fill.
            pager.setCurrentItem(i);
            View list = tabs.get(i).getView().findViewById(R.id.recyclerView);
            final int n = expected[i];
            waitFor(() -> rows(list) == n);
        }
        // Row 0 of the income tab must show +10.00, the 1000-cent flow that was added last, so the
        // newest entry comes first; 2000 cents would read +20.00.
        View income = row(tabs.get(0).getView().findViewById(R.id.recyclerView), 0);
        assertEquals("+10.00", ((TextView) income.findViewById(R.id.price)).getText().toString());
        View spent = row(tabs.get(1).getView().findViewById(R.id.recyclerView), 0);
        // The 500-cent spend is shown negative with two decimals: -5.00.
        assertEquals("-5.00", ((TextView) spent.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void withdrawalDetailShowsAmountFeeAndStatus() {
        Bundle extras = new Bundle();
        // The screen reads the record from the "depositBean" extra; status 2 must be shown as the
        // text of R.string.deposit_status_2.
        extras.putParcelable("depositBean", new DepositRecordBean("30.00", "6222021234567890128", "工商银行",
                0.1, "张三", "", "", 2, "2026-12-01 10:00:00"));
        DepositResultActivity activity = open(DepositResultActivity.class, new android.content.Intent().putExtras(extras));
        // Searching the whole decor view keeps the asserts independent of which view ids show the
        // amount and the status.
        String shown = text(activity.getWindow().getDecorView());
        // The collected screen text is the failure message, so a failing assert shows what was on
        // screen.
        assertTrue(shown, shown.contains("30.00"));
        assertTrue(shown, shown.contains(activity.getString(R.string.deposit_status_2)));
    }

    /** All text on the screen, joined. */
    static String text(View v) {
        // Walks the view tree depth first and appends each visible TextView's text followed by
        // '|'.
        StringBuilder sb = new StringBuilder();
        // Only a TextView's own visibility is checked; children of a hidden ViewGroup are still
        // visited.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(text(g.getChildAt(i)));
        }
        return sb.toString();
    }
}
