/*
 * Exercises the passenger order screen against the shared backend. Each test signs in and opens
 * the home screen, so the trip socket connects and account data loads. It then builds the order
 * screen with start and end extras and waits until both endpoints are marked on its map. The first
 * test walks the form's validations and its seat, time, customer-manager and car-pool inputs,
 * publishes the order, and checks what the server stored. It then drives the driver's side through
 * BackendState calls, whose changes reach the screen over the trip socket. The second test
 * publishes a trip and cancels it while it waits.
 */
package com.zennomex.renmevik.passenger.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Switch;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zennomex.renmevik.base.common.BaseApplication;
import com.zennomex.renmevik.base.widgets.HeaderBar;
import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.ui.activity.AMapOrderActivity;
import com.zennomex.renmevik.passenger.ui.activity.ImageViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stub.backend.BackendState;

/** The ride order (request, wait, live trip, cancel) and the car photo viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1500dp") // a screen tall enough for the map above the order form
public class RideOrderTest {
    @BeforeClass
    public static void standIns() throws Exception {
        Ride.server(); // before the app reads its settings
    }

    /**
     * The end is 0.02 degrees north and 0.03 east of the start, so the two endpoint markers are at
     * distinct points.
     */
    private static final double LAT = 32.0603, LNG = 118.7969;
    private static final LatLng START = new LatLng(LAT, LNG), END = new LatLng(LAT + 0.02, LNG + 0.03);

    /** The order screen as the home map tab opens it for a new trip (the home screen connects the trip socket). */
    private static AMapOrderActivity order(java.util.concurrent.Callable<Boolean> homeDone) throws Exception {
        // The home screen is not kept; only its side effects matter to the order screen. homeDone
        // lets each test wait for the piece it depends on before the order screen is built.
        Ride.at(LAT, LNG);
        Ride.home();
        Ride.waitFor(homeDone);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AMapOrderActivity.class);
        // The end name given here is what the server must later store as endName.
        i.putExtra("sNode", START).putExtra("eNode", END).putExtra("pickDropFlag", "1")
                .putExtra("startAddressName", "鼓楼广场").putExtra("startAddress", "中山路1号")
                .putExtra("endAddressName", "南京南站").putExtra("endAddress", "雨花台区站前路");
        AMapOrderActivity a = Robolectric.buildActivity(AMapOrderActivity.class, i).setup().get();
        AMap map = ((TextureMapView) a.findViewById(R.id.mAMapTView)).getMap();
        // Waiting for both markers ensures the map has drawn the route ends before any form
        // action.
        Ride.waitFor(() -> markerAt(map, START) && markerAt(map, END));
        return a;
    }

    private static boolean markerAt(AMap map, LatLng p) {
        for (Marker m : map.getMapScreenMarkers()) {
            // Matches within one metre of straight-line distance rather than exact equality, so
            // positions that differ only in the last digits still count.
            if (AMapUtils.calculateLineDistance(m.getPosition(), p) < 1) return true;
        }
        return false;
    }

    private static String title(AMapOrderActivity a) {
        return ((HeaderBar) a.findViewById(R.id.headerBar)).getTitleText().getText().toString();
    }

    /** Taps the rows of a list popup showing these texts, then its confirm button. */
    private static void pick(String... texts) {
        // Reads the latest popup the application showed. Tapping a row twice leaves it unticked,
        // which the customer-manager step relies on.
        View content = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        for (String text : texts) Ride.tap(content, text);
        content.findViewById(com.zennomex.renmevik.base.R.id.cancel).performClick();
    }

    @Test
    public void publishWaitDriverComesServesAndEnds() throws Exception {
        BackendState st = Ride.server().state;
        Ride.launch();
        BackendState.User u = Ride.signedIn("13911110601");
        // the first manager is the account's own (preset), the second is picked from the list
        st.bindCustomer(st.addCustomerManager("吴经理", "13700000600", 2), u, null, null, null, null);
        // m is kept for the later check of the stored trip's manager id.
        BackendState.CustomerManager m = st.addCustomerManager("周经理", "13700000601", 2);
        st.bindCustomer(m, u, null, null, null, null);
        st.addNearbyCar("苏A60001", LNG + 0.001, LAT + 0.001, "中山路");
        // The order screen opens only once the app's current customer name is the first manager,
        // so its manager field starts with that name.
        AMapOrderActivity a = order(() -> "吴经理".equals(BaseApplication.Companion.getCustomerName()));
        assertEquals("吴经理", Ride.text(a, R.id.customerArry));

        // the checks: no seat count, then no time
        a.findViewById(R.id.call_car_tv).performClick();
        assertEquals("请输入乘车人数", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.carSunpArry).performClick();
        pick("3人");
        assertEquals("3人", Ride.text(a, R.id.carSunpArry));
        ((Switch) a.findViewById(R.id.switchYuYue)).setChecked(false);
        a.findViewById(R.id.call_car_tv).performClick();
        assertEquals("请输入出发时间", ShadowToast.getTextOfLatestToast());

        // departure time from the picker: one hour from now (tomorrow when that passes midnight)
        a.findViewById(R.id.startTimeArry).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker hour is one past now, wrapping at 24. At 23:10 this gives (23+1)%24 = 0, so
        // the shown time must end with " 00:30". The pickers are found by their tags.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24;
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("时")).setValue(hour);
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("分")).setValue(30);
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        // Only the suffix is asserted because the date part depends on when the test runs. The
        // field's text doubles as the failure message.
        assertTrue(Ride.text(a, R.id.startTimeArry), Ride.text(a, R.id.startTimeArry)
                .endsWith(String.format(" %02d:30", hour)));

        // customer manager (ticked then unticked: not applied) and car-pool, once the list has come
        Ride.waitFor(() -> a.getMusters().size() == 2);
        a.findViewById(R.id.customerArry).performClick();
        pick("周经理", "周经理");
        assertEquals("吴经理", Ride.text(a, R.id.customerArry));
        a.findViewById(R.id.customerArry).performClick();
        // A single tap this time selects the second manager, whose id the stored trip must carry.
        pick("周经理");
        ((Switch) a.findViewById(R.id.switchButtonCar)).setChecked(true);

        a.findViewById(R.id.call_car_tv).performClick();
        Ride.waitFor(() -> "等待接单".equals(title(a)));
        // Reads the trip the publish created in the shared state, so the form's choices are
        // checked as the server stored them: 3 seats, manager m and car-pool flag 1.
        BackendState.Trip trip = st.ongoingTrip(u);
        assertEquals(3, trip.userCount);
        assertEquals(Long.valueOf(m.id), trip.customerManagerId);
        assertEquals(1, trip.carpoolFlag);
        assertEquals("南京南站", trip.endName);
        // While the trip waits, the same button becomes the cancel action, which
        // cancelAWaitingTrip relies on.
        assertEquals("取消订单", Ride.text(a, R.id.call_car_tv));

        // the driver side, pushed over the trip socket
        st.acceptTrip(trip.id, "苏A60001");
        // The wait reads trip.plateNo from the shared trip object on every poll, so the screen is
        // compared with the value acceptTrip set.
        Ride.waitFor(() -> trip.plateNo.equals(Ride.text(a, R.id.sijiJieDanTv)));
        assertEquals("司机已接单", Ride.text(a, R.id.jiandanTv));
        // moveCar takes longitude first. The car moves to halfway between its seeded spot and the
        // start, and the map must show a marker there.
        st.moveCar("苏A60001", LNG + 0.0005, LAT + 0.0005);
        AMap map = ((TextureMapView) a.findViewById(R.id.mAMapTView)).getMap();
        Ride.waitFor(() -> markerAt(map, new LatLng(LAT + 0.0005, LNG + 0.0005)));

        // The car photo from the accepted trip
        a.findViewById(R.id.fd_icon).performClick();
        // Built from the intent the photo tap started, and it must show the accepted trip's plate.
        ImageViewActivity photo = Ride.next(ImageViewActivity.class);
        assertEquals(trip.plateNo, Ride.text(photo, R.id.carNoTv));

        // Each driver-side change is awaited on screen before the next one is pushed: arrival,
        // service start, destination change, end.
        st.driverArrived(trip.id);
        Ride.waitFor(() -> "司机已到达出发地点".equals(Ride.text(a, R.id.jiandanTv)));
        st.startService(trip.id);
        Ride.waitFor(() -> "行驶中".equals(title(a)));
        st.changeDestination(trip.id, "夫子庙", "秦淮区贡院街", LAT - 0.01, LNG + 0.01);
        Ride.waitFor(() -> "秦淮区贡院街".equals(Ride.text(a, R.id.endAddressTv)));
        st.endService(trip.id);
        Ride.waitFor(() -> "到达目的地".equals(title(a)));
        // The arrival text must contain the end time the server recorded, which is read back
        // through st.trip after endService.
        assertTrue(Ride.text(a, R.id.dadaoshijianTv).contains(st.trip(trip.id).serviceEndTime));
    }

    @Test
    public void cancelAWaitingTrip() throws Exception {
        BackendState st = Ride.server().state;
        Ride.launch();
        BackendState.User u = Ride.signedIn("13911110602");
        // No home condition is awaited here, since this test binds no customer manager.
        AMapOrderActivity a = order(() -> true);
        a.findViewById(R.id.carSunpArry).performClick();
        pick("1人");
        a.findViewById(R.id.call_car_tv).performClick();
        Ride.waitFor(() -> "等待接单".equals(title(a)));
        BackendState.Trip trip = st.ongoingTrip(u);
        assertNotNull(trip);

        a.findViewById(R.id.call_car_tv).performClick();
        // While the trip is waiting, the button asks for confirmation, and only the dialog's yes
        // cancels.
        ShadowDialog.getLatestDialog().findViewById(com.zennomex.renmevik.base.R.id.yes).performClick();
        Ride.waitFor(() -> "行程已取消".equals(title(a)));
        // Also checked on the server: the stored status must be TRIP_CANCELLED, and the button
        // becomes a back-to-home action.
        assertEquals(BackendState.TRIP_CANCELLED, st.trip(trip.id).orderStatus);
        assertEquals("返回首页", Ride.text(a, R.id.call_car_tv));
    }
}
