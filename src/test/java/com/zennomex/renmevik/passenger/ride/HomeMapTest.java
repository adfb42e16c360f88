/*
 * Tests the home map tab against the shared backend, the place-registry stub and simulated
 * location fixes from Ride. Each test first fills the server with cars, places, hotels, scenic
 * spots, notices, a bound customer manager or an ongoing trip near fixed coordinates. It then
 * signs in, sets the phone's fix and opens home. The checks follow the reverse-geocoded pickup,
 * marker clustering, the hotel, scenic and notice widgets, and the ways into the order screen. The
 * shared state grows over tests, so counts are taken from the server rather than assumed.
 */
package com.zennomex.renmevik.passenger.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubPlaceRegistry;
import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.ui.activity.AMapOrderActivity;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.passenger.ui.activity.InputMainSearchActivity;
import com.zennomex.renmevik.passenger.utils.aMap.Cluster;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendState;

/** The home map tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {
    @BeforeClass
    public static void standIns() throws Exception {
        Ride.server(); // before the app reads its settings
    }

    /**
     * Base coordinates; every object in these tests sits a small offset from them.
     */
    private static final double LAT = 30.2741, LNG = 120.1551;

    @Test
    public void locatesShowsCarsHotelsNoticesAndBooksToASavedAddress() throws Exception {
        BackendState st = Ride.server().state;
        Ride.launch();
        BackendState.User u = Ride.signedIn("13911110401");
        // 0.0001 north of the base, so reverse-geocoding the map centre yields this place.
        StubPlaceRegistry.add("武林广场", "下城区武林广场1号", "杭州市", new LatLonPoint(LAT + 0.0001, LNG), "");
        // addNearbyCar takes longitude before latitude, the reverse of the other calls here.
        st.addNearbyCar("浙A40001", LNG + 0.0002, LAT + 0.0002, "体育场路");
        // 0.00005 east of the first car: close enough that the two share a cluster.
        st.addNearbyCar("浙A40002", LNG + 0.00025, LAT + 0.0002, "体育场路");
        // 0.0008 west of the base, far enough to form a cluster of its own.
        st.addNearbyCar("浙A40003", LNG - 0.0008, LAT, "环城北路");
        st.addServiceAddress("杭州东站", "江干区天城路1号", LAT + 0.02, LNG + 0.05);
        st.addHotel("武林酒店", "2", "武林路1号", LAT + 0.0003, LNG);
        st.addScenic("西湖断桥", 3, 1, 1, "北山街", LAT + 0.0004, LNG);
        st.addNotice("出行提示", "注意安全", false, "1", 1);
        Ride.at(LAT, LNG);

        HomeMainActivity home = Ride.home();
        // the map centre is reverse-geocoded and becomes the pickup
        Ride.waitFor(() -> "武林广场".equals(Ride.text(home, R.id.mapCenterPoint)));
        assertEquals("武林广场", Ride.text(home, R.id.startAddressName));
        // nearby cars: the two close ones share a cluster
        AMap map = ((AMapNaviView) home.findViewById(R.id.mAMapNaviView)).getMap();
        // Three cars give two markers: one cluster of two cars and one single car.
        Ride.waitFor(() -> map.getMapScreenMarkers().size() == 2);
        List<Integer> sizes = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) sizes.add(((Cluster) m.getObject()).getClusterItems().size());
        // Marker order is not fixed, so the sizes are sorted before they are compared with [1, 2].
        Collections.sort(sizes);
        assertEquals("[1, 2]", sizes.toString());
        // the nearest hotel and scenic spot, the unread notice count
        Ride.waitFor(() -> Ride.withText(home.findViewById(R.id.hotelRecyclerView), "武林酒店") != null
                && Ride.withText(home.findViewById(R.id.jQRecyclerView), "西湖断桥") != null);
        // The unread count is taken from the server's current notices for "1", since earlier tests
        // may have added more.
        int unread = st.currentNotices("1").size();
        Ride.waitFor(() -> home.findViewById(R.id.titleMsg).getVisibility() == View.VISIBLE);
        // The badge caps at "9+": for example, 12 unread shows "9+" and 3 shows "3".
        assertEquals(unread > 9 ? "9+" : String.valueOf(unread), Ride.text(home, R.id.titleMsg));

        // ride-code mode: the destination comes from the service's addresses, then the order opens
        home.findViewById(R.id.endAddressLl).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The text view of the address sits deep in the row, so the loop climbs parents until it
        // reaches the view that holds the row's checkbox.
        View row = Ride.find(pop, "杭州东站");
        while (row.findViewById(com.zennomex.renmevik.base.R.id.checkboxAddress) == null) row = (View) row.getParent();
        row.findViewById(com.zennomex.renmevik.base.R.id.checkboxAddress).performClick();
        // The popup's cancel button closes it, and the order screen with the chosen destination
        // follows.
        pop.findViewById(com.zennomex.renmevik.base.R.id.cancel).performClick();
        AMapOrderActivity order = Ride.next(AMapOrderActivity.class);
        assertEquals("武林广场", Ride.text(order, R.id.startAddresNamesTv));
        // The order shows the service address's street text, not its name, as the destination.
        assertEquals("江干区天城路1号", Ride.text(order, R.id.endAddressTv));

        // the other mode: the pickup placeholder, the destination is searched
        home.findViewById(R.id.homeCodeLl).performClick();
        // Switching modes drops the geocoded pickup for the placeholder text.
        assertEquals("输入上车地点", Ride.text(home, R.id.startAddressName));
        home.findViewById(R.id.endAddressLl).performClick();
        // In this mode the destination is searched, with type "1" passed to the search screen.
        assertEquals("1", Ride.next(InputMainSearchActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void boundCustomerIsOfferedATripToTheManagersPlace() throws Exception {
        BackendState st = Ride.server().state;
        Ride.launch();
        BackendState.User u = Ride.signedIn("13911110402");
        StubPlaceRegistry.add("城站", "上城区环城东路", "杭州市", new LatLonPoint(LAT - 0.05, LNG + 0.03), "");
        // The manager's name is checked later in the dialog title and on the order.
        BackendState.CustomerManager m = st.addCustomerManager("钱经理", "13700000402", 2);
        // The destination offered to the bound customer is the hotel given here.
        st.bindCustomer(m, u, "黄龙饭店", "西湖区曙光路120号", LAT - 0.04, LNG + 0.01);
        // The fix is placed at the registered place, so the pickup becomes that place.
        Ride.at(LAT - 0.05, LNG + 0.03);

        HomeMainActivity home = Ride.home();
        // The offer is awaited together with the pickup name, because both depend on the fix.
        Ride.waitFor(() -> "城站".equals(Ride.text(home, R.id.startAddressName)) && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Ride.text(dialog, com.zennomex.renmevik.base.R.id.title).contains("钱经理"));
        // Accepting the offer opens an order toward the manager's place.
        dialog.findViewById(com.zennomex.renmevik.base.R.id.yes).performClick();
        AMapOrderActivity order = Ride.next(AMapOrderActivity.class);
        assertEquals("黄龙饭店", Ride.text(order, R.id.endAddressNamesTv));
        assertEquals("钱经理", Ride.text(order, R.id.customerArry));
    }

    @Test
    public void ongoingTripShowsTheBannerThatOpensIt() throws Exception {
        BackendState st = Ride.server().state;
        Ride.launch();
        BackendState.User u = Ride.signedIn("13911110403");
        BackendState.Trip t = new BackendState.Trip();
        t.userId = u.id;
        t.startName = "龙翔桥";
        t.startAddr = "延安路";
        t.endName = "萧山机场";
        t.endAddr = "萧山区机场大道";
        // Trip coordinates are stored as strings.
        t.startLat = String.valueOf(LAT + 0.01);
        t.startLng = String.valueOf(LNG);
        t.endLat = String.valueOf(LAT - 0.1);
        t.endLng = String.valueOf(LNG + 0.2);
        t.userCount = 2;
        st.addTrip(t);
        // The phone is placed at the trip's start, 0.01 north of the base.
        Ride.at(LAT + 0.01, LNG);

        HomeMainActivity home = Ride.home();
        Ride.waitFor(() -> home.findViewById(R.id.tips).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.tips).performClick();
        AMapOrderActivity order = Ride.next(AMapOrderActivity.class);
        assertEquals("萧山区机场大道", Ride.text(order, R.id.endAddressTv));
        // The order screen opens on the existing trip, so its main button offers to cancel it.
        assertEquals("取消订单", Ride.text(order, R.id.call_car_tv));
    }
}
