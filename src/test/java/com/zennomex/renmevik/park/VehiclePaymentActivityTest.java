/*
 * Opens the payment screen the way quick payment does, from a plate typed into it. It checks the
 * order data, the price reported by the pay row, a coupon arriving over the bus, and the arrears
 * prompt. For a stay already paid it checks that pay is disabled and that a free-time countdown
 * dialog appears. Because the payment activity is built from the intent quick payment started, it
 * receives exactly quick payment's extras.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsListActivity;
import com.zennomex.renmevik.park.manager.ui.activity.QuickPaymentActivity;
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentActivity;
import com.zennomex.renmevik.provider.event.ChoiceUsableCouponEvent;
import com.zennomex.renmevik.rxbus.Bus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** The payment screen of an open stay: order data, arrears check, coupon price, free-time countdown. */
@RunWith(RobolectricTestRunner.class)
public class VehiclePaymentActivityTest extends ParkTestSupport {

    /** The payment screen as quick payment opens it for the plate. */
    private static VehiclePaymentActivity paymentScreen(String plate) throws Exception {
        // Quick payment in default mode looks the typed plate up on commit, and the intent it
        // starts becomes the payment activity's intent.
        QuickPaymentActivity quick = Robolectric.buildActivity(QuickPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickPaymentActivity.class)).setup().get();
        ((TextView) quick.findViewById(R.id.plateNo)).setText(plate);
        quick.findViewById(R.id.commit).performClick();
        return Robolectric.buildActivity(VehiclePaymentActivity.class, startedBy(quick)).setup().get();
    }

    /**
     * Reads the text of the view with this id; the view must be a TextView.
     */
    private static String text(VehiclePaymentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderSendsArrearsToTheirListAndTakesACoupon() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        String plate = plate();
        server.state.bindCar(user, plate, "");
        server.state.addPark("VP1", "缴费停车场", "三号路");
        // An earlier unpaid stay gives the car arrears, which raises the prompt confirmed at the
        // end.
        unpaidStay(server, plate, "VP1");
        BackendState.ParkingOrder open = server.state.enterPark(plate, "VP1", System.currentTimeMillis() - 5400000L);

        VehiclePaymentActivity pay = paymentScreen(plate);
        assertEquals("缴费停车场", text(pay, R.id.parking_name));
        assertEquals(open.serialno, text(pay, R.id.order_number));
        // the amount is reported by the pay row when it is bound
        ((RecyclerView) pay.findViewById(R.id.recyclerView)).scrollToPosition(2);
        // The price shows "¥ 0" until the pay row is bound, and scrolling to position 2 brings
        // that row into layout.
        waitFor(() -> !"¥ 0".equals(text(pay, R.id.priceTextView)));
        // The 90-minute open stay is priced at 10.00, and a non-zero amount leaves pay enabled.
        assertEquals("¥ 10.00", text(pay, R.id.priceTextView));
        assertTrue(pay.findViewById(R.id.pay).isEnabled());

        // the coupon chosen on the coupon screen comes back over the bus
        Bus.send(new ChoiceUsableCouponEvent(3f, 7));
        // The event carries 3f and 7, and the price becomes 7.00, which is 10.00 less 3.
        waitFor(() -> "¥ 7.00".equals(text(pay, R.id.priceTextView)));

        // the car owes an earlier stay: confirming the arrears prompt opens their list
        confirmDialog();
        // Confirming the prompt opens the arrears list for the plate, which is passed as plateNo.
        Intent arrears = startedBy(pay);
        assertEquals(ArrearsListActivity.class.getName(), arrears.getComponent().getClassName());
        assertEquals(BackendState.plate(plate), arrears.getStringExtra("plateNo"));
    }

    @Test
    public void paidStayCountsDownTheFreeTimeToLeave() throws Exception {
        BackendServer server = server();
        login(server);
        String plate = plate();
        server.state.addPark("VP2", "离场停车场", "四号路");
        // No car is bound in this test, so the lookup rests on the typed plate alone.
        BackendState.ParkingOrder open = server.state.enterPark(plate, "VP2", System.currentTimeMillis() - 5400000L);
        // The full amount due is paid, so the screen must disable pay and show the countdown
        // instead.
        server.state.pay(open, server.state.dueCents(open), 1);

        VehiclePaymentActivity pay = paymentScreen(plate);
        assertFalse(pay.findViewById(R.id.pay).isEnabled());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvCountDown) != null);
        Dialog countDown = ShadowDialog.getLatestDialog();
        String left = ((TextView) countDown.findViewById(R.id.tvCountDown)).getText().toString();
        // The countdown text must contain 14 or 15, which leaves room for time passing between
        // payment and reading the dialog.
        assertTrue(left, left.matches(".*1[45].*"));
    }
}
