/*
 * A Robolectric check of ArrearsListActivity, which is opened for one plate. It lists that plate's
 * unpaid stays from the backend and shows their total, the plate number and the vehicle's review
 * state. For a plate with no arrears it shows the empty view and refuses payment with a toast, and
 * when logged out a pay tap leads to login without any toast.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.ui.activity.ArrearsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** The arrears list of a plate loads its unpaid stays and sums them; without arrears or login paying is refused. */
@RunWith(RobolectricTestRunner.class)
public class ArrearsListActivityTest extends ParkTestSupport {

    private static ArrearsListActivity open(String plate) {
        // The activity reads the plate to list from the plateNo extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArrearsListActivity.class).putExtra("plateNo", plate);
        return Robolectric.buildActivity(ArrearsListActivity.class, intent).setup().get();
    }

    @Test
    public void listsAndSumsTheUnpaidStays() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        String plate = plate();
        server.state.bindCar(user, plate, "");
        server.state.addPark("AL1", "欠费停车场", "二号路");
        // Each stay runs for 2 started hours at 5.00, so it costs 10; the two stays together give
        // the 20 shown below.
        unpaidStay(server, plate, "AL1");
        unpaidStay(server, plate, "AL1");

        ArrearsListActivity activity = open(plate);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list is loaded in the background, so the looper is driven until the adapter holds
        // both stays.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("¥ 20", ((TextView) activity.findViewById(R.id.priceTextView)).getText().toString());
        assertEquals("¥ 20", ((TextView) activity.findViewById(R.id.residue)).getText().toString());
        // BackendState.plate gives the plate in the form the backend returns, which the header
        // must show unchanged.
        assertEquals(BackendState.plate(plate), ((TextView) activity.findViewById(R.id.plateNo)).getText().toString());
        // The car was bound but never reviewed, and the activity shows that state as
        // vehicle_auth_0.
        assertEquals(activity.getString(R.string.vehicle_auth_0), ((TextView) activity.findViewById(R.id.authState)).getText().toString());

        // A new plate with no stays, which gets the empty answer.
        ArrearsListActivity none = open(plate());
        // the empty stub is inflated (and so leaves the view tree) once the empty answer is shown
        waitFor(() -> none.findViewById(R.id.emptyViewStub) == null);
        assertEquals(View.GONE, none.findViewById(R.id.content).getVisibility());
        none.findViewById(R.id.pay).performClick();
        // With nothing to pay, a pay tap only shows the order-exception toast.
        assertEquals(none.getString(R.string.parking_manager_order_exception), ShadowToast.getTextOfLatestToast());

        // logged out, paying goes to the login before any order check
        logout();
        // The toast count is taken first; an unchanged count after the tap shows that no order
        // check ran.
        int toasts = ShadowToast.shownToastCount();
        none.findViewById(R.id.pay).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
