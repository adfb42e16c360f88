/*
 * Checks the record screen of one paid parking stay against the stub backend. The test sets up a
 * signed-in user with a bound plate and a park, then pays an unpaid stay with a discount. It opens
 * the record by serial number and waits for the park name to load. It then checks the plate, the
 * amounts and the payment list, starts an evaluation from the commit button, and deletes the
 * record through the header menu and a confirmation. The payment has to exist on the server before
 * the activity starts, because the screen loads the record when it opens.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennomex.renmevik.base.widgets.HeaderBar;
import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateActivity;
import com.zennomex.renmevik.park.manager.ui.activity.VehiclePaymentResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** The record of a paid stay shows its amounts and payments, opens the evaluation and can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class VehiclePaymentResultActivityTest extends ParkTestSupport {

    @Test
    public void showsEvaluatesAndDeletesThePaidRecord() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        String plate = plate();
        // The plate has to be bound to the user before the stay is created, or the record does not
        // belong to this account.
        server.state.bindCar(user, plate, "");
        server.state.addPark("PR1", "记录停车场", "六号路");
        BackendState.ParkingOrder paid = unpaidStay(server, plate, "PR1");
        // With a discount of 250 cents, the shown amounts are the total of 10.00 and 10.00 − 2.50
        // = 7.50 actually paid.
        paid.discountCents = 250;
        server.state.pay(paid, server.state.dueCents(paid), 2);

        VehiclePaymentResultActivity record = Robolectric.buildActivity(VehiclePaymentResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehiclePaymentResultActivity.class)
                        .putExtra("SERIALNO", paid.serialno)).setup().get();
        TextView name = record.findViewById(R.id.parking_name);
        // The name is loaded asynchronously, so every later check waits until this first field is
        // filled.
        waitFor(() -> "记录停车场".equals(name.getText().toString()));
        // The screen shows the plate in the form that BackendState.plate produces, not the raw
        // string.
        assertEquals(BackendState.plate(plate), ((TextView) record.findViewById(R.id.parkingNumber)).getText().toString());
        assertEquals("¥ 10.00", ((TextView) record.findViewById(R.id.totalPrice)).getText().toString());
        assertEquals("¥ 7.50", ((TextView) record.findViewById(R.id.realityPrice)).getText().toString());
        // The single pay call above gives exactly one row in the payment list.
        assertEquals(1, ((RecyclerView) record.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        record.findViewById(R.id.btnCommit).performClick();
        // The evaluation screen receives the same serial number under the lower-case key
        // "serialno".
        Intent evaluate = startedBy(record);
        assertEquals(ParkingEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(paid.serialno, evaluate.getStringExtra("serialno"));

        ((HeaderBar) record.findViewById(R.id.headerBar)).getRightLinearLayout().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu entry with id album is the one that asks to delete the record.
        menu.getContentView().findViewById(R.id.album).performClick();
        confirmDialog();
        // On success the screen finishes itself, so the toast and the server state are checked
        // only after that.
        waitFor(record::isFinishing);
        assertEquals(record.getString(R.string.delete_parking_record_success), ShadowToast.getTextOfLatestToast());
        // Deleting hides the order for this user on the server; the order itself stays in the
        // state.
        assertTrue(paid.hiddenFor.contains(user.id));
    }
}
