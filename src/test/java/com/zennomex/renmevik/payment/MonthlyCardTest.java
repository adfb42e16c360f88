/*
 * Exercises the monthly card screens against the shared backend, with cards seeded into the
 * server's vip list. A purchase goes through plate entry, a start date from the date picker and
 * the pay password, after which the server records an unpaid charge. Paying that charge on the
 * server with markPaid is what creates or extends the card, so the card is checked only after that
 * call. The record screen keeps its two tabs as fragments of one ViewPager, read in order from the
 * fragment manager.
 */
package com.zennomex.renmevik.payment;

import static com.zennomex.renmevik.payment.PaymentBackend.open;
import static com.zennomex.renmevik.payment.PaymentBackend.row;
import static com.zennomex.renmevik.payment.PaymentBackend.rows;
import static com.zennomex.renmevik.payment.PaymentBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennomex.renmevik.base.widgets.gridPassword.GridPasswordView;
import com.zennomex.renmevik.payment.ui.activity.MonthlyPaymentActivity;
import com.zennomex.renmevik.payment.ui.activity.MonthlyPaymentRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import stub.backend.BackendState;

/** Monthly card records, buying and extending a monthly card. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyCardTest {

    /**
     * Creates or joins the shared server and sets the app's base URL before any screen opens.
     */
    @BeforeClass
    public static void backend() throws Exception {
        PaymentBackend.get();
    }

    /**
     * Seeds a card for the user's plate with the given start and end, in the same yyyy-MM-dd
     * HH:mm:ss form the server uses for charges.
     */
    private static BackendState.Vip vip(BackendState.User u, String carno, String start, String end) throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.Vip v = new BackendState.Vip();
        v.id = (int) state.nextId();
        v.userId = u.id;
        v.carno = carno;
        v.starttime = start;
        v.endtime = end;
        state.vips.add(v);
        return v;
    }

    @Test
    public void recordsSplitValidAndExpiredCardsAndOpenThePurchase() throws Exception {
        BackendState.User u = PaymentBackend.signedIn();
        // The first card ends far in the future, so it is current. The second has already ended,
        // so it belongs in the history tab.
        vip(u, "京B20001", "2026-01-01 00:00:00", "2099-04-01 00:00:00");
        vip(u, "京B20002", "2025-01-01 00:00:00", "2025-03-01 00:00:00");
        MonthlyPaymentRecordActivity activity = open(MonthlyPaymentRecordActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.viewPage);
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        View current = tabs.get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(current) == 1);
        // The history tab's rows are awaited only after the pager has moved to it.
        pager.setCurrentItem(1);
        View history = tabs.get(1).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(history) == 1);
        // The expired card ran two months from start to end, shown as 2个月, and has 0 days left.
        assertEquals("2个月", ((TextView) row(history, 0).findViewById(R.id.tvDuration)).getText().toString());
        assertEquals("0", ((TextView) row(history, 0).findViewById(R.id.tvResideDay)).getText().toString());

        // The purchase button sits in the current tab's fragment and opens the purchase screen.
        tabs.get(0).getView().findViewById(R.id.commit).performClick();
        assertEquals(MonthlyPaymentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buysACardAfterThePayPasswordAndExtendsItLater() throws Exception {
        BackendState state = PaymentBackend.state();
        BackendState.User u = PaymentBackend.signedIn();
        // Clearing the plans leaves only the one added here, so the price shown (100.00元) and the
        // charge (10000 cents) both follow from this plan.
        state.vipPlans.clear();
        BackendState.VipPlan plan = state.addVipPlan(3, 300f, "季卡");
        // The start day is ten days ahead, formatted as yyyy-MM-dd for comparison with the screen
        // and the charge.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 10);
        String startDay = new SimpleDateFormat("yyyy-MM-dd").format(start.getTime());

        MonthlyPaymentActivity activity = open(MonthlyPaymentActivity.class, null);
        // The content view stays hidden until the plans have loaded.
        waitFor(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("100.00元", ((TextView) activity.findViewById(R.id.tvTotalPrice)).getText().toString());
        activity.findViewById(R.id.tvChoicePlateNo).performClick();          // the plate keyboard
        ((GridPasswordView) activity.findViewById(R.id.gpvPlateNumber)).setPassword("京A12345");
        assertEquals("京A12345", ((TextView) activity.findViewById(R.id.tvChoicePlateNo)).getText().toString());
        // The entered plate has no card yet, which the screen reports once the server answers.
        waitFor(() -> "该车辆暂无月卡".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.llStartTime).performClick();
        // Runs the pending fragment transaction so the date picker fragment, tagged time, exists
        // before its dialog is fetched.
        activity.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("time")).getDialog();
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TextView chosen = activity.findViewById(R.id.tvStartTime);
        waitFor(() -> chosen.getText().length() > 0);
        // The screen writes the date without zero padding (yyyy-M-d), so it is parsed and
        // reformatted before comparing it with startDay.
        assertEquals(startDay, new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(chosen.getText().toString())));
        ((EditText) activity.findViewById(R.id.etPayPassword)).setText("111111");
        activity.findViewById(R.id.commit).performClick();
        waitFor(() -> activity.getString(R.string.input_right_pay_password).equals(ShadowToast.getTextOfLatestToast()));
        // The charge count is read only after the refusal, as the baseline for the charges that
        // follow.
        int before = state.charges.size();

        ((EditText) activity.findViewById(R.id.etPayPassword)).setText("123456");
        activity.findViewById(R.id.commit).performClick();
        waitFor(() -> state.charges.size() == before + 1);
        BackendState.Charge charge = state.lastCharge();
        assertEquals("京A12345", charge.carno);
        assertEquals(startDay + " 00:00:00", charge.starttime);
        assertEquals(plan.id, charge.vipid);
        assertEquals(10000, charge.amountCents);
        // The charge is created unpaid, and the plate has no card until markPaid settles the
        // charge.
        assertFalse(charge.paid);
        waitFor(() -> charge.orderno.equals(ShadowToast.getTextOfLatestToast()));   // the result, as the top-up shows its own
        assertEquals(null, state.vipOf("京A12345"));

        // Marking the charge paid creates the card with the charge's end time.
        state.markPaid(charge.orderno);
        BackendState.Vip card = state.vipOf("京A12345");
        assertEquals(charge.endtime, card.endtime);

        MonthlyPaymentActivity again = open(MonthlyPaymentActivity.class, null);   // extending starts at the card's end
        waitFor(() -> again.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.tvChoicePlateNo).performClick();
        ((GridPasswordView) again.findViewById(R.id.gpvPlateNumber)).setPassword("京A12345");
        TextView startTime = again.findViewById(R.id.tvStartTime);
        // When the plate already has a card, the start field is filled with the card's end day
        // (the first ten characters of its endtime) and locked.
        waitFor(() -> card.endtime.startsWith(startTime.getText().toString()) && startTime.getText().length() == 10);
        assertFalse(startTime.isEnabled());
        ((EditText) again.findViewById(R.id.etPayPassword)).setText("123456");
        again.findViewById(R.id.commit).performClick();
        waitFor(() -> state.charges.size() == before + 2);
        // The second charge starts exactly where the card ends, and paying it moves the card's end
        // past the first charge's end.
        assertEquals(card.endtime, state.lastCharge().starttime);
        state.markPaid(state.lastCharge().orderno);
        assertTrue(state.vipOf("京A12345").endtime.compareTo(charge.endtime) > 0);
    }
}
