/*
 * Exercises quick payment for a logged-in user with one bound car in park QP1, which has an
 * earlier finished but unpaid stay and a stay still open. Default mode finds the open order and
 * starts payment. Mode type 1 pre-fills the remembered plate and opens arrears details with the
 * unpaid stay, which the details screen then shows. The steps share the local plate history, so
 * their order matters: it holds the plate only after the first commit and two plates after the
 * typed lookup. A tap on a history row overrides the input, and when logged out the car list is
 * refused.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.bean.ArrearsListBean;
import com.zennomex.renmevik.park.manager.bean.VehicleOrderBean;
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsDetailsActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsListActivity;
import com.zennomex.renmevik.park.manager.ui.activity.QuickPaymentActivity;
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/**
 * Quick payment looks a plate up as an open order or as arrears and keeps the plate in the local history;
 * and the arrears details screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPaymentActivityTest extends ParkTestSupport {

    /**
     * A default-mode quick payment screen, built with no extras.
     */
    private static QuickPaymentActivity quickPayment() {
        return Robolectric.buildActivity(QuickPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickPaymentActivity.class)).setup().get();
    }

    @Test
    public void paysAnOpenOrderThenFindsArrearsOfTheRememberedPlate() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        String plate = plate();
        server.state.bindCar(user, plate, "");
        server.state.addPark("QP1", "快付停车场", "一号路");
        long now = System.currentTimeMillis();
        // It entered three hours ago and left one hour ago without paying, so it becomes the
        // arrears stay.
        BackendState.ParkingOrder unpaid = server.state.enterPark(plate, "QP1", now - 3 * 3600000L);
        server.state.exitPark(unpaid.serialno, now - 3600000L);
        // It entered 90 minutes ago and is still in the park, so commit must find it as the open
        // order.
        BackendState.ParkingOrder open = server.state.enterPark(plate, "QP1", now - 5400000L);

        QuickPaymentActivity pay = quickPayment();
        View arrearsLabel = pay.findViewById(R.id.tvArrearageLab);
        // The arrears label turns visible asynchronously; waiting for it makes sure the screen's
        // startup load has run before any interaction.
        waitFor(() -> arrearsLabel.getVisibility() == View.VISIBLE);

        // the plate comes from the user's car list
        pay.findViewById(R.id.choice).performClick();
        // The car list dialog appears only after the cars are fetched; item 0 is the one bound
        // car.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog cars = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(cars).clickOnItem(0);
        TextView plateNo = pay.findViewById(R.id.plateNo);
        assertEquals(BackendState.plate(plate), plateNo.getText().toString());

        pay.findViewById(R.id.commit).performClick();
        // Payment is started asynchronously, so the test peeks until an intent exists and then
        // takes it with getNextStartedActivity, which consumes it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(VehiclePaymentActivity.class.getName(), next.getComponent().getClassName());
        VehicleOrderBean order = next.getParcelableExtra("vehiclePaymentBean");
        // The carried order is the open stay, not the unpaid one.
        assertEquals(open.serialno, order.getSerialno());

        // arrears mode (as the user page opens it) pre-fills the plate from the history
        QuickPaymentActivity arrears = Robolectric.buildActivity(QuickPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickPaymentActivity.class).putExtra("type", 1)).setup().get();
        // The type 1 extra selects arrears mode, and the plate comes from the history written by
        // the commit above.
        TextView plateNo2 = arrears.findViewById(R.id.plateNo);
        waitFor(() -> BackendState.plate(plate).equals(plateNo2.getText().toString()));
        arrears.findViewById(R.id.commit).performClick();
        waitFor(() -> shadowOf(arrears).peekNextStartedActivity() != null);
        Intent details = shadowOf(arrears).getNextStartedActivity();
        assertEquals(ArrearsDetailsActivity.class.getName(), details.getComponent().getClassName());
        ArrearsListBean bean = details.getParcelableExtra("arrearsBean");
        assertNotNull(bean);
        // Exactly one unpaid stay is listed, and it is the stay that left one hour ago.
        assertEquals(1, bean.getUnPaymentDtoOutList().size());
        assertEquals(unpaid.serialno, bean.getUnPaymentDtoOutList().get(0).getSerialno());

        // The arrears details screen shows what quick payment found
        ArrearsDetailsActivity shown = Robolectric.buildActivity(ArrearsDetailsActivity.class, details).setup().get();
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The total for that one unpaid stay is shown without decimals, unlike the payment
        // screen's price.
        assertEquals("¥ 10", ((TextView) shown.findViewById(R.id.priceTextView)).getText().toString());
        assertEquals(BackendState.plate(plate), ((TextView) shown.findViewById(R.id.plateNo)).getText().toString());

        // a tapped history plate is the one looked up, shown and opened, whatever the input held
        String other = plate();
        // A second plate with an unpaid stay, not bound to the user.
        unpaidStay(server, other, "QP1");
        QuickPaymentActivity typed = quickPayment();
        ((TextView) typed.findViewById(R.id.plateNo)).setText(BackendState.plate(other));
        typed.findViewById(R.id.commit).performClick();
        // A typed plate that owes only arrears opens the arrears list, and this commit adds it to
        // the history.
        assertEquals(ArrearsListActivity.class.getName(), startedBy(typed).getComponent().getClassName());
        QuickPaymentActivity again = quickPayment();
        RecyclerView history = again.findViewById(R.id.recyclerView);
        // Two plates plus the footer make three children.
        waitFor(() -> history.getChildCount() == 3); // two plates and the footer
        TextView input = again.findViewById(R.id.plateNo);
        // The input is set to the first plate on purpose, so the check shows that the tapped row
        // wins over the input.
        input.setText(BackendState.plate(plate));
        // Only children 0 and 1 are plate rows, and their order is not assumed, so the row is
        // matched by its text.
        for (int i = 0; i < 2; i++) {
            View row = history.getChildAt(i);
            if (BackendState.plate(other).equals(((TextView) row.findViewById(R.id.plateNo)).getText().toString())) row.performClick();
        }
        Intent opened = startedBy(again);
        assertEquals(ArrearsListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(BackendState.plate(other), opened.getStringExtra("plateNo"));
        // The tap also copies its plate into the input field.
        assertEquals(BackendState.plate(other), input.getText().toString());

        // logged out, the car list is not asked for
        logout();
        // After logout, choosing a car shows the please_login toast instead of fetching the car
        // list.
        QuickPaymentActivity loggedOut = quickPayment();
        loggedOut.findViewById(R.id.choice).performClick();
        assertEquals(loggedOut.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }
}
