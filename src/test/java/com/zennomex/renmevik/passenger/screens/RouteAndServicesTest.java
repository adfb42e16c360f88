/*
 * Drives two screen flows end to end against the local backend. The first is the nearby-services
 * list, which shows the device address and opens a detail screen per category, where the 4S
 * category's map shows found places as markers and a tapped marker leads to navigation. The second
 * is destination query and route planning, where picks arrive on the bus, the chosen pair is
 * remembered for the next visit and a swap turns the upper field into the start. The device fix is
 * set through Screens.located before each flow and cleared at the end, so other tests start
 * without one.
 */
package com.zennomex.renmevik.passenger.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubPlaceRegistry;
import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.db.DBQueryAddressBean;
import com.zennomex.renmevik.passenger.event.QueryPlaceEvent;
import com.zennomex.renmevik.passenger.ride.Ride;
import com.zennomex.renmevik.passenger.bean.RoutePlanBean;
import com.zennomex.renmevik.passenger.ui.activity.AMapNaviActivity;
import com.zennomex.renmevik.passenger.ui.activity.ParkingOweDetailActivity;
import com.zennomex.renmevik.passenger.ui.activity.ParkingOweListActivity;
import com.zennomex.renmevik.passenger.ui.activity.QueryDestinationActivity;
import com.zennomex.renmevik.passenger.ui.activity.RouteDividerActivity;
import com.zennomex.renmevik.passenger.ui.activity.SearchDestinationActivity;
import com.zennomex.renmevik.rxbus.Bus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Nearby car services with their map, route planning with its history. */
@RunWith(RobolectricTestRunner.class)
public class RouteAndServicesTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once per class and reuses the server and socket when another class already started
        // them.
        Screens.start();
    }

    /** What the launcher leaves these screens: the LitePal store (Config.init) and the location privacy consent. */
    @Before
    public void startedUp() throws Exception {
        // The screens read and write their stored data, such as the remembered routes, through
        // LitePal, so the store must be initialised before any screen opens.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // The AMap location SDK refuses to create a client until privacy display and agreement are
        // recorded, so both are set before each test.
        AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * Depth-first search of the view tree that stops at the first TextView whose text contains the
     * substring. A view that is neither a TextView nor a ViewGroup gives false, and so does an
     * empty group.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void servicesListOpensEachCategory() throws Exception {
        // With no fix the address field must show the location-failed string instead of an
        // address.
        Screens.located(null, null);
        ParkingOweListActivity none = Screens.open(ParkingOweListActivity.class);
        assertEquals(none.getString(R.string.parking_manager_get_location_failed),
                ((TextView) none.findViewById(R.id.address)).getText().toString());

        // The address asserted next is the one Screens.located stores with every fix.
        Screens.located(22.8, 108.3);
        ParkingOweListActivity a = Screens.open(ParkingOweListActivity.class);
        assertEquals("南宁市青秀区民族大道100号", ((TextView) a.findViewById(R.id.address)).getText().toString());
        // The order of this array fixes each entry's type index, 0 to 3, which must come back as
        // the "type" extra.
        int[] entries = {R.id.flPetrolStation, R.id.fl4sStore, R.id.flChargePile, R.id.flTheWash};
        for (int type = 0; type < entries.length; type++) {
            a.findViewById(entries[type]).performClick();
            // Screens.next waits because some starts are posted, and it consumes the intent, so
            // each loop round sees only its own start.
            Intent detail = Screens.next(a);
            assertEquals(ParkingOweDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(type, detail.getIntExtra("type", -1));
            // Only the 4S entry (type 1) is followed into its detail screen, while the other
            // entries are checked by their intent alone.
            if (type == 1) {
                assertEquals(a.getString(R.string.parking_owner_4s_store), detail.getStringExtra("KEY_WORDS"));
                // the phone's fix centres the map; the places found show as markers, a tap opens the panel
                StubPlaceRegistry.add("民族4S店", "青秀区民族大道120号", "南宁市", new LatLonPoint(22.801, 108.301), "");
                Ride.at(22.8, 108.3);
                // Location permissions are granted before the screen opens so it can locate the
                // phone on start.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                ParkingOweDetailActivity d = Screens.open(detail, ParkingOweDetailActivity.class);
                assertEquals("4S店", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
                View mapView = d.findViewById(R.id.aMapView);
                AMap map = ((TextureMapView) mapView).getMap();
                // Markers appear after the place search returns, so the test waits until the count
                // is exactly 1.
                Screens.waitFor(() -> map.getMapScreenMarkers().size() == 1);
                Marker m = map.getMapScreenMarkers().get(0);
                // toScreenLocation gives the pixel of the marker's anchor. The icon's left edge
                // lies at p.x - anchorU*w, and adding w/2 gives its centre, while y sits half an
                // icon above the anchor. For example, with w=40, anchorU=0.5 and p.x=100, x =
                // 100-20+20 = 100, and with h=60 and p.y=200, y = 170.
                Point p = map.getProjection().toScreenLocation(m.getPosition());
                int w = m.getIcon().getWidth(), h = m.getIcon().getHeight();
                float x = p.x - m.getAnchorU() * w + w / 2f, y = p.y - h / 2f;
                // A DOWN and an UP at the same point 50 ms apart make a tap that hits the marker.
                mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                mapView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
                View panel = d.findViewById(R.id.clContent);
                // The panel counts as shown once it has been laid out with a height above 0.
                Screens.waitFor(() -> panel.getHeight() > 0);
                d.findViewById(R.id.flNavigation).performClick();
                Intent navi = Screens.next(d);
                assertEquals(AMapNaviActivity.class.getName(), navi.getComponent().getClassName());
                // The navigation end node is the tapped place (22.801), not the device fix (22.8).
                assertEquals(22.801, ((NaviLatLng) navi.getParcelableExtra("eNode")).getLatitude(), 1e-9);
            }
        }
        // The fix is cleared so tests that run later do not see this position.
        Screens.located(null, null);
    }

    @Test
    public void routeFromMyLocationIsPlannedAndRemembered() throws Exception {
        // 22.80 is stored as a double and later comes back as the text "22.8".
        Screens.located(22.80, 108.30);
        QueryDestinationActivity q = Screens.open(QueryDestinationActivity.class);
        assertEquals(q.getString(R.string.parking_my_location_lab), ((TextView) q.findViewById(R.id.currentLoad)).getText().toString());
        q.findViewById(R.id.tvRouteLine).performClick();
        // Asking for a route before a target is set only raises a toast and starts nothing.
        assertEquals(q.getString(R.string.parking_destination_target_point_no), ShadowToast.getTextOfLatestToast());

        // the target field opens the search screen, whose pick comes back on the bus
        q.findViewById(R.id.targetLoad).performClick();
        // nextName consumes the search screen's intent, so the route screen's start is the next
        // one found.
        assertEquals(SearchDestinationActivity.class.getName(), Screens.nextName(q));
        // The pick is sent on the bus the same way the search screen sends it, with latitude and
        // longitude carried as strings.
        Bus.INSTANCE.send(new QueryPlaceEvent(2, new DBQueryAddressBean("poi-9", "青秀山", "青秀区凤岭南路", "22.78", "108.40", 1L, DBQueryAddressBean.CONTENT_TYPE)));
        // The bus delivers on the main looper, so the test waits for the field to show the name.
        Screens.waitFor(() -> "青秀山".contentEquals(((TextView) q.findViewById(R.id.targetLoad)).getText()));
        q.findViewById(R.id.tvRouteLine).performClick();
        Intent route = Screens.next(q);
        assertEquals(RouteDividerActivity.class.getName(), route.getComponent().getClassName());
        RoutePlanBean plan = route.getParcelableExtra("parking_route");
        // The start comes from the device fix as a double turned into text (22.80 gives "22.8"),
        // while the end keeps the pick's own string "22.78".
        assertEquals("22.8", plan.getStartLat());
        assertEquals("22.78", plan.getEndLat());

        RouteDividerActivity r = Screens.open(route, RouteDividerActivity.class);
        TextView distance = r.findViewById(R.id.distance);
        // The route screen plans the route asynchronously, and a distance label starting with the
        // prefix shows that a route was computed.
        Screens.waitFor(() -> distance.getText().toString().startsWith("距离 "));

        // the pair is remembered: the next visit lists it
        QueryDestinationActivity again = Screens.open(QueryDestinationActivity.class);
        // The list fills asynchronously from the stored history, so the test waits until a row
        // shows the earlier target.
        Screens.waitFor(() -> shows(again.findViewById(R.id.recyclerView), "青秀山"));

        // after a swap the upper field asks for the start, so the place picked there is the start
        View swap = again.findViewById(R.id.changeView);
        swap.performClick();
        // The next pick is sent only after the swap button is enabled again, so it lands in the
        // swapped layout.
        Screens.waitFor(swap::isEnabled);
        Bus.INSTANCE.send(new QueryPlaceEvent(2, new DBQueryAddressBean("poi-8", "南湖公园", "青秀区双拥路", "22.81", "108.34", 1L, DBQueryAddressBean.CONTENT_TYPE)));
        // The upper field keeps its id, targetLoad, even though after the swap it holds the start.
        Screens.waitFor(() -> "南湖公园".contentEquals(((TextView) again.findViewById(R.id.targetLoad)).getText()));
        again.findViewById(R.id.tvRouteLine).performClick();
        RoutePlanBean swapped = Screens.next(again).getParcelableExtra("parking_route");
        // After the swap the picked place (22.81) is the start and the device fix (22.8) is the
        // end.
        assertEquals("22.81", swapped.getStartLat());
        assertEquals("22.8", swapped.getEndLat());
        Screens.located(null, null);
    }
}
