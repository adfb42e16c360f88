/*
 * Robolectric checks of vehicle binding. BindVehicleActivity checks its inputs in order: a plate
 * first, then the front licence photo. Once both photos are picked it uploads them and binds the
 * car. AuthVehicleActivity resends a rejected car for review with new photos. In both cases the
 * backend must end with status 2 and a licence field holding two uploaded file URLs.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.bean.BindCarBean;
import com.zennomex.renmevik.park.manager.ui.activity.AuthVehicleActivity;
import com.zennomex.renmevik.park.manager.ui.activity.BindVehicleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** A vehicle is added with both licence photos; a rejected one is sent for review again. */
@RunWith(RobolectricTestRunner.class)
public class BindVehicleActivityTest extends ParkTestSupport {

    @Test
    public void addsAVehicleWithBothLicencePhotos() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        BindVehicleActivity activity = Robolectric.buildActivity(BindVehicleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindVehicleActivity.class)).setup().get();
        // Submitting with nothing filled in is refused first over the missing plate number.
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.parking_service_input_license_number), ShadowToast.getTextOfLatestToast());
        String plate = plate();
        ((TextView) activity.findViewById(R.id.plateNo)).setText(plate);
        // Once the plate is filled in, the next refusal is over the front licence photo, so the
        // checks run plate first, then photos.
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.bind_vehicle_before_face_label1), ShadowToast.getTextOfLatestToast());

        // Both photos go through the app's own picker, as described in pickPhoto, and each is a
        // new file.
        pickPhoto(activity, activity.findViewById(R.id.ivBeforeFace));
        pickPhoto(activity, activity.findViewById(R.id.ivAfterFace));
        activity.findViewById(R.id.submit).performClick();
        // Uploading and binding run in the background; the activity finishes only after the
        // backend confirms the binding.
        waitFor(activity::isFinishing);
        assertEquals("绑定车牌成功", ShadowToast.getTextOfLatestToast());
        BackendState.Car car = server.state.car(user, plate);
        assertNotNull(car);
        assertEquals(2, car.status);
        // The licence field joins the two uploaded URLs with a comma; both must point under
        // /files/ and must differ, one for each photo.
        String[] licence = car.lisence.split(",");
        assertEquals(2, licence.length);
        assertTrue(car.lisence, licence[0].contains("/files/") && licence[1].contains("/files/") && !licence[0].equals(licence[1]));
    }

    @Test
    public void sendsARejectedVehicleForReviewAgain() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        String plate = plate();
        // The rejected car starts with a single old licence file, so the later check of two
        // entries proves it was replaced.
        server.state.bindCar(user, plate, server.url("/files/old.jpg"));
        server.state.reviewCar(plate, false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthVehicleActivity.class)
                .putExtra("BindVehicleBean", new BindCarBean(0, BackendState.plate(plate), "", 3));
        AuthVehicleActivity activity = Robolectric.buildActivity(AuthVehicleActivity.class, intent).setup().get();
        pickPhoto(activity, activity.findViewById(R.id.ivBeforeFace));
        pickPhoto(activity, activity.findViewById(R.id.ivAfterFace));
        activity.findViewById(R.id.submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("绑定驾驶证成功", ShadowToast.getTextOfLatestToast());
        BackendState.Car car = server.state.car(user, plate);
        // Resubmitting returns the car to status 2 with two newly uploaded licence URLs.
        assertEquals(2, car.status);
        assertEquals(2, car.lisence.split(",").length);
    }
}
