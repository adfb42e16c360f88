/*
 * Covers small screens and widgets. These are the reservation screen, which only shows its layout,
 * the RxJava demo and its printed streams, the star rating bar's click callback, and the relocate
 * fragment. Tapping relocate takes one fix from the shadow LocationManager, stores it in the app
 * and posts a LocationEvent on the bus. The relocate test clears the device fix before and after,
 * so its assertion depends only on the new fix.
 */
package com.zennomex.renmevik.passenger.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocationClient;
import com.zennomex.renmevik.base.common.RenmeVikApp;
import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.ui.activity.ParkingReservationActivity;
import com.zennomex.renmevik.passenger.ui.activity.RxJavaTest;
import com.zennomex.renmevik.passenger.ui.fragment.MyLocateFailureFragment;
import com.zennomex.renmevik.passenger.weight.RatingBar;
import com.zennomex.renmevik.provider.event.LocationEvent;
import com.zennomex.renmevik.rxbus.Bus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** The reservation screen, RxJavaTest, the relocate fragment, the rating bar. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @BeforeClass
    public static void standIns() throws Exception {
        Screens.start();
    }

    /** Empty screens show their layout and nothing more; the RxJava demo prints its streams. */
    @Test
    public void emptyScreensAndTheRxDemo() {
        ParkingReservationActivity r = Screens.open(ParkingReservationActivity.class);
        // A screen with no logic must still open and stay open, with its content view in place.
        assertFalse(r.isFinishing());
        assertNotNull(r.findViewById(android.R.id.content));

        RxJavaTest rx = Screens.open(RxJavaTest.class);
        // System.out is swapped for a buffer so the demo's printed streams can be read back. The
        // finally block restores it even if a call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            rx.test1();
            rx.test4();
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        // Only the start and the end of the output are pinned, so anything printed between them
        // cannot fail the assertion. The text is passed as the message so a failure shows the full
        // output.
        assertTrue(text, text.startsWith("12" + "12345" + "12345" + "1\n2\n3\n4\n5\n" + "[1, 2, 3]\n[4, 5, 6]\n[7]\n"));
        assertTrue(text, text.endsWith("2624120720" + "3618723602160" + "12345678910"));
    }

    /** The star rating view counts the stars up to the one tapped and reports it. */
    @Test
    public void ratingBarReportsTheTappedStar() {
        ParkingReservationActivity host = Screens.open(ParkingReservationActivity.class);
        // The bar is built in code with the host activity as its context and must create its five
        // star children on its own.
        RatingBar bar = new RatingBar(host);
        int[] rating = {0};
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.
        bar.setOnRationChangeListener(r -> {
            rating[0] = r;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(5, bar.getChildCount());
        // Child index 2 is the third star, and the reported rating counts from 1, giving 3.
        bar.getChildAt(2).performClick();
        assertEquals(3, rating[0]);
    }

    /** A tap on "relocate" takes one fix, keeps it and tells the app on the bus. */
    @Test
    public void relocateTakesOneFix() throws Exception {
        // The fix is cleared first so the latitude check can only pass if the fragment stored the
        // new fix.
        Screens.located(null, null);
        Context app = RuntimeEnvironment.getApplication();
        // Privacy consent and location permissions must be in place before the fragment's location
        // client can run.
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.81);
        fix.setLongitude(108.32);
        // The fix carries the current time, so it reads as fresh and not as an old fix.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The simulated fix is delivered through the shadow LocationManager, which now has GPS
        // enabled.
        shadowOf(lm).simulateLocation(fix);

        List<Object> events = new ArrayList<>();
        // The test subscribes before the tap so an event sent straight away is not missed.
        Bus.INSTANCE.getBus().ofType(LocationEvent.class).subscribe(events::add);
        ParkingReservationActivity host = Screens.open(ParkingReservationActivity.class);
        // The fragment is added to the content container with commitNow, so its views exist before
        // findViewById runs.
        host.getSupportFragmentManager().beginTransaction()
                .add(((ViewGroup) host.findViewById(android.R.id.content)).getId(), new MyLocateFailureFragment())
                .commitNow();
        host.findViewById(R.id.location).performClick();
        // The event on the bus marks the end of the relocate, and by then the app should hold the
        // new position.
        Screens.waitFor(() -> !events.isEmpty());
        assertEquals(22.81, RenmeVikApp.getInstance().getCurrentLat().latitude, 1e-6);
        Screens.located(null, null);
    }
}
