/*
 * Opens the report screen with a park passed under parking_detail and checks its validation order:
 * the plate is required first, then a photo. A report with one uploaded photo and a note must then
 * reach the stub backend under the logged-in user's id. Each refused submit is checked through the
 * latest toast, so the steps must run in this order.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.bean.ParkingBean;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** Reporting illegal parking needs a plate and a photo; the photo is uploaded and the report stored. */
@RunWith(RobolectricTestRunner.class)
public class ParkingReportActivityTest extends ParkTestSupport {

    @Test
    public void reportsAPlateWithAPhoto() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingReportActivity.class)
                .putExtra("parking_detail", new ParkingBean("RP1", "举报停车场", "九号路"));
        ParkingReportActivity activity = Robolectric.buildActivity(ParkingReportActivity.class, intent).setup().get();
        assertEquals("举报停车场", ((TextView) activity.findViewById(R.id.parkingName)).getText().toString());

        // The plate field is still empty, so the plate prompt is expected before any photo check.
        activity.findViewById(R.id.commit).performClick();
        assertEquals(activity.getString(R.string.parking_manager_input_plate_number), ShadowToast.getTextOfLatestToast());
        String plate = plate();
        ((TextView) activity.findViewById(R.id.parkingNumber)).setText(plate);
        // A plate is now given but no photo, so the photo prompt comes next.
        activity.findViewById(R.id.commit).performClick();
        assertEquals(activity.getString(R.string.parking_manager_choice_a_picture), ShadowToast.getTextOfLatestToast());

        pickGridPhoto(activity, activity.findViewById(R.id.recyclerView));
        ((TextView) activity.findViewById(R.id.reportMsg)).setText("占用消防通道");
        activity.findViewById(R.id.commit).performClick();
        // The photo is uploaded and the report posted asynchronously, so the assertions wait until
        // the activity finishes.
        waitFor(activity::isFinishing);
        assertEquals("违停举报成功", ShadowToast.getTextOfLatestToast());
        BackendState.Report r = server.state.reports.get(server.state.reports.size() - 1);
        assertEquals(user.id, r.userId);
        // The stored plate is compared in the form BackendState.plate produces from the typed
        // plate.
        assertEquals(BackendState.plate(plate), r.carno);
        assertEquals("RP1", r.parkid);
        assertEquals("占用消防通道", r.note);
        // One picked photo must give a single uploaded URL under /files/, so imgs holds no comma
        // separator.
        assertTrue(r.imgs, r.imgs.contains("/files/") && !r.imgs.contains(","));
    }
}
