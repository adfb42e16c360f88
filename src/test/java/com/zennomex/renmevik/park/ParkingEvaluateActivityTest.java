/*
 * Drives the evaluation screen against the stub backend for a logged-in user whose bound car has
 * one paid stay in park EV1. The screen is opened with that park and the stay's serial number as
 * extras. The order of steps matters: a submit before any star is chosen must be refused with a
 * toast, and the server side is inspected only after the activity finishes. Only then can the
 * stored evaluation's level and its single uploaded photo be checked.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.bean.ParkingBean;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateActivity;
import com.zennomex.renmevik.park.manager.weight.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import stub.backend.BackendServer;
import stub.backend.BackendState;

/** Evaluating a car park: a rating is required; the photo is uploaded and the evaluation marks the record. */
@RunWith(RobolectricTestRunner.class)
public class ParkingEvaluateActivityTest extends ParkTestSupport {

    @Test
    public void ratesWithAPhotoAndMarksTheRecordEvaluated() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        String plate = plate();
        server.state.bindCar(user, plate, "");
        server.state.addPark("EV1", "评价停车场", "七号路");
        BackendState.ParkingOrder paid = unpaidStay(server, plate, "EV1");
        // Paying exactly the amount due leaves the stay paid, which gives the evaluation a
        // finished order to refer to by its serialno.
        server.state.pay(paid, server.state.dueCents(paid), 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingEvaluateActivity.class)
                .putExtra("parkingBean", new ParkingBean("EV1", "评价停车场", "七号路"))
                .putExtra("serialno", paid.serialno);
        ParkingEvaluateActivity activity = Robolectric.buildActivity(ParkingEvaluateActivity.class, intent).setup().get();
        assertEquals("评价停车场", ((TextView) activity.findViewById(R.id.parking_name)).getText().toString());

        // No star is chosen yet, so this submit must stop at the toast checked below and send
        // nothing.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请先评价停车场", ShadowToast.getTextOfLatestToast());

        RatingBar stars = activity.findViewById(R.id.ratingBar);
        // Child index 3 is the fourth star; the stored evaluation is later expected to have level
        // 4.
        stars.getChildAt(3).performClick();
        assertEquals(activity.getString(R.string.evaluate_good), ((TextView) activity.findViewById(R.id.tvScope)).getText().toString());

        // a photo from the album, through the picker
        RecyclerView photos = activity.findViewById(R.id.recyclerView);
        pickGridPhoto(activity, photos);

        activity.findViewById(R.id.submit).performClick();
        // Submitting uploads the photo and then posts the evaluation, so the assertions wait until
        // the activity finishes.
        waitFor(activity::isFinishing);
        assertEquals("评价停车场成功", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.evaluated);
        // Takes the most recently added evaluation in the stub state.
        BackendState.Evaluation e = server.state.evaluations.get(server.state.evaluations.size() - 1);
        assertEquals(4, e.level);
        // One picked photo must give exactly one entry in the comma-joined pic field, and that
        // entry must point under /files/ on the stub server.
        assertEquals(1, e.pic.split(",").length);
        assertTrue(e.pic, e.pic.contains("/files/"));
    }
}
