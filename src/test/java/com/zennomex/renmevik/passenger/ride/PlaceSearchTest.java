/*
 * Drives the passenger app's place search end to end in Robolectric. It seeds the shared backend
 * and the stub place registry, puts the phone at a fixed fix, opens the home screen and waits for
 * the pickup name to resolve, then opens the search screen from the pickup row. The
 * common-address, hotel and scenic lists are checked against the seeded backend data, and a typed
 * query is matched against the registry's places. The picked place must then reach the home map
 * tab and the search history, which is finally cleared through a confirm dialog. All waiting goes
 * through Ride, which advances the main looper.
 */
package com.zennomex.renmevik.passenger.ride;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubPlaceRegistry;
import com.zennomex.renmevik.base.widgets.MySearchView;
import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.passenger.ui.activity.InputMainSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendState;

/** Place search: POI search as the text changes, the pick reaching the map tab, history, common addresses, nearby hotels and spots. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {
    /**
     * Ride.server() reuses one backend per JVM, so the state object each test reads later is the
     * same one set up here.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        Ride.server(); // before the app reads its settings
    }

    /**
     * The seeded places, car, hotel and scenic spot are small offsets from this point. The first
     * place is only 0.0001 degrees of longitude east, and the test expects the home screen to name
     * the pickup after it.
     */
    private static final double LAT = 30.6586, LNG = 104.0647;

    /**
     * Opens the search screen the way a user does, by tapping the pickup row, then builds it from
     * the intent the home screen started. It returns only once the history list has an adapter,
     * which callers rely on before reading any list.
     */
    private static InputMainSearchActivity search(HomeMainActivity home) throws Exception {
        home.findViewById(R.id.startAddressLl).performClick();
        InputMainSearchActivity s = Ride.next(InputMainSearchActivity.class);
        Ride.waitFor(() -> ((RecyclerView) s.findViewById(R.id.historyRecycler)).getAdapter() != null);
        return s;
    }

    @Test
    public void searchPickAndHistory() throws Exception {
        BackendState st = Ride.server().state;
        Ride.launch();
        BackendState.User u = Ride.signedIn("13911110501");
        // The common address is tied to user u, so seeding follows sign-in.
        StubPlaceRegistry.add("天府广场", "青羊区人民南路一段", "成都市", new LatLonPoint(LAT, LNG + 0.0001), "");
        StubPlaceRegistry.add("春熙路步行街", "锦江区春熙路", "成都市", new LatLonPoint(LAT + 0.002, LNG + 0.015), "");
        // addNearbyCar takes longitude before latitude, unlike the registry calls. This car sits
        // about 0.0001 degrees north of the second place.
        st.addNearbyCar("川A50001", LNG + 0.015, LAT + 0.0021, "春熙路");
        st.addCommonAddress(u, "公司", "高新区天府大道北段", LAT - 0.05, LNG + 0.01);
        st.addHotel("锦江宾馆", "4", "人民南路二段80号", LAT - 0.0004, LNG);
        st.addScenic("武侯祠", 5, 1, 2, "武侯祠大街231号", LAT - 0.0005, LNG - 0.0003);
        // Set before the home screen is built, so its first fix is this position.
        Ride.at(LAT, LNG);
        HomeMainActivity home = Ride.home();
        // The pickup name is filled asynchronously from the fix. Waiting here means the search
        // opens with a pickup already set.
        Ride.waitFor(() -> "天府广场".equals(Ride.text(home, R.id.startAddressName)));

        InputMainSearchActivity s = search(home);
        // The three lists fill from separate backend calls, so one wait polls all three instead of
        // asserting each once.
        Ride.waitFor(() -> Ride.withText(s.findViewById(R.id.ofentListRecycler), "公司") != null
                && Ride.withText(s.findViewById(R.id.jiuDianRecycler), "锦江宾馆") != null
                && Ride.withText(s.findViewById(R.id.jingQuRecycler), "武侯祠") != null);

        ((MySearchView) s.findViewById(R.id.searchView)).searchContentValue().setText("春熙");
        // Only the second registry entry contains the typed text, so it is the row expected to
        // appear.
        Ride.waitFor(() -> Ride.withText(s.findViewById(R.id.poiSearchRecycler), "春熙路步行街") != null);
        Ride.tap(s.findViewById(R.id.poiSearchRecycler), "春熙路步行街");
        // the pick is the new pickup on the map tab, and is kept in the history
        Ride.waitFor(() -> "春熙路步行街".equals(Ride.text(home, R.id.startAddressName)));
        assertEquals("锦江区春熙路", Ride.text(home, R.id.startAddress));
        // the map moved there, with the cars around it
        AMap map = ((AMapNaviView) home.findViewById(R.id.mAMapNaviView)).getMap();
        // One on-screen marker is expected after the move, matching the single car seeded beside
        // the picked place.
        Ride.waitFor(() -> map.getMapScreenMarkers().size() == 1);

        // A second search screen is built from a new tap on the pickup row, and its history now
        // holds the earlier pick.
        InputMainSearchActivity again = search(home);
        RecyclerView history = again.findViewById(R.id.historyRecycler);
        Ride.waitFor(() -> Ride.withText(history, "春熙路步行街") != null);
        // The clear-history control is found under the history list's own views. The list only
        // empties after the dialog's yes is tapped.
        history.findViewById(R.id.tvQcLsjl).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.zennomex.renmevik.base.R.id.yes).performClick();
        Ride.waitFor(() -> history.getAdapter().getItemCount() == 0);
    }
}
