/*
 * Exercises the hotels and scenic-spots tabs of the passenger home screen against a stub backend
 * whose state each test fills before signing in. Every test signs in with its own phone number,
 * sets the device position, and waits until the app has recorded a latitude before opening a tab,
 * because the lists are centred on a position. The shared helpers open the filter popup and tap
 * options by their text, read the RecyclerView of whichever fragment fills the content area, and
 * turn the adapter data into names. The tests cover paging, filtering, the H5 detail screen,
 * navigation that ends on arrival, and a searched place replacing the device position as the
 * centre for later pages.
 */
package com.zennomex.renmevik.passenger.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubPlaceRegistry;
import com.zennomex.renmevik.base.model.HotelBean;
import com.zennomex.renmevik.base.model.TourBean;
import com.zennomex.renmevik.base.ui.activity.WebViewNewClientActivity;
import com.zennomex.renmevik.base.ui.adapter.BaseRecyclerViewAdapter;
import com.zennomex.renmevik.base.ui.fragment.BaseRecyclerFragment;
import com.zennomex.renmevik.base.widgets.MySearchView;
import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.ui.activity.AMapNaviActivity;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.passenger.ui.activity.InputMainSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendState;

/** The hotels tab, the scenic spots tab, turn-by-turn navigation from a card. */
@RunWith(RobolectricTestRunner.class)
public class HotelsScenicTest {
    @BeforeClass
    public static void standIns() throws Exception {
        // Touching the stub server in @BeforeClass makes it exist before any activity is launched.
        Ride.server(); // before the app reads its settings
    }

    /**
     * The device position. Seeded places are placed at small latitude steps from it, so their
     * distance order follows their index.
     */
    private static final double LAT = 34.3416, LNG = 108.9398;

    /**
     * Returns only after the app holds a current latitude, because the tab requests that follow
     * need it as their centre.
     */
    private static HomeMainActivity home(String phone) throws Exception {
        Ride.launch();
        Ride.signedIn(phone);
        Ride.at(LAT, LNG);
        HomeMainActivity home = Ride.home();
        Ride.waitFor(() -> com.zennomex.renmevik.base.common.RenmeVikApp.getInstance().getCurrentLat() != null);
        return home;
    }

    /**
     * Reads the list from the fragment currently in fl_content, so the result changes whenever the
     * tab changes.
     */
    private static RecyclerView list(HomeMainActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView()
                .findViewById(com.zennomex.renmevik.base.R.id.recyclerView);
    }

    /** The heading shown above the group of options that holds this one. */
    private static String headingOver(View pop, String option) {
        // Climbs from the option's view to the RecyclerView that holds its group. The heading is
        // the view just before that recycler in their common parent.
        View group = Ride.find(pop, option);
        while (!(group instanceof RecyclerView)) group = (View) group.getParent();
        ViewGroup box = (ViewGroup) group.getParent();
        return ((TextView) box.getChildAt(box.indexOfChild(group) - 1)).getText().toString();
    }

    /**
     * Opens the filter popup, taps each choice by its visible text in the order given, then
     * submits.
     */
    private static void filter(HomeMainActivity home, String... choices) {
        home.findViewById(R.id.shaixuanTv).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String c : choices) Ride.tap(pop, c);
        pop.findViewById(com.zennomex.renmevik.base.R.id.submit_area).performClick();
    }

    @Test
    public void hotelsPageFilterDetailAndNavigation() throws Exception {
        BackendState st = Ride.server().state;
        // Twelve hotels, with only the last one in grade "4". This makes the full list longer than
        // the ten-row first page and gives the filter exactly one match.
        for (int i = 1; i <= 12; i++) {
            st.addHotel("长安酒店" + i, i == 12 ? "4" : "1", "雁塔路" + i + "号", LAT + 0.001 * i, LNG);
        }
        HomeMainActivity home = home("13911110801");
        home.findViewById(R.id.homejdcyRl).performClick();
        // The first page holds ten of the twelve hotels.
        Ride.waitFor(() -> list(home) != null && list(home).getAdapter() != null
                && list(home).getAdapter().getItemCount() == 10);
        // the next page
        BaseRecyclerFragment<?> f = (BaseRecyclerFragment<?>) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // autoLoadMore requests the next page, and a count above ten shows that it arrived and was
        // appended.
        f.refreshLayout.autoLoadMore();
        Ride.waitFor(() -> list(home).getAdapter().getItemCount() > 10);

        // only the luxury grade
        filter(home, "豪华型");
        // Computed from the stub state rather than hard-coded, so it is 1 with the hotels seeded
        // above.
        long luxury = st.hotels.stream().filter(h -> "4".equals(h.hotelType)).count();
        // The filtered list must also have bound its first row to the one grade-"4" hotel before
        // the next step taps it.
        Ride.waitFor(() -> list(home).getAdapter().getItemCount() == luxury
                && list(home).findViewHolderForAdapterPosition(0) != null
                && Ride.withText(list(home).findViewHolderForAdapterPosition(0).itemView, "长安酒店12") != null);
        // This relies on withText matching the whole text, since the first hotel's name is a
        // prefix of the twelfth's, which is on screen.
        assertNull(Ride.withText(list(home), "长安酒店1"));

        // the H5 detail, then navigation from the card
        Ride.tap(list(home), "长安酒店12");
        // The twelfth hotel was added last, so its id is the last in the state list and the detail
        // URL must carry it as the id parameter.
        Intent web = Ride.started(WebViewNewClientActivity.class);
        assertTrue(web.getStringExtra("webUrl").contains("&id=" + st.hotels.get(st.hotels.size() - 1).id));
        // The filtered list has a single row, so the first navigation button found belongs to the
        // twelfth hotel.
        list(home).findViewById(R.id.daohangImg).performClick();
        AMapNaviActivity navi = Ride.next(AMapNaviActivity.class);
        // Idling for two seconds shows that navigation does not end on its own while the device is
        // still away from the hotel.
        Ride.idle(2000);
        assertFalse(navi.isFinishing());
        NaviLatLng end = navi.getIntent().getParcelableExtra("eNode");
        // The twelfth hotel sits at LAT + 0.001 × 12, which is the destination passed in the eNode
        // extra.
        assertEquals(LAT + 0.012, end.getLatitude(), 1e-6);
        // Guided from the phone's position; reaching the hotel ends the navigation
        Ride.at(LAT + 0.012, LNG);
        // Moving the device onto the hotel must make the navigation screen finish.
        Ride.waitFor(navi::isFinishing);
    }

    @Test
    public void scenicSpotsFilterByOpenState() throws Exception {
        BackendState st = Ride.server().state;
        // Two spots with different numeric attributes. The expected result below counts spots
        // whose openState is 2 and expects only the second one to remain.
        st.addScenic("大雁塔", 6, 1, 2, "雁塔南路", LAT + 0.001, LNG + 0.001);
        st.addScenic("古城墙", 7, 2, 1, "南大街", LAT + 0.002, LNG);
        HomeMainActivity home = home("13911110901");
        home.findViewById(R.id.homelyjqRl).performClick();
        Ride.waitFor(() -> list(home) != null && Ride.withText(list(home), "大雁塔") != null
                && Ride.withText(list(home), "古城墙") != null);

        filter(home, "暂停开放");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each option is checked to sit under its own group heading, so the tapped choice belongs
        // to the state group and not the mode group.
        assertEquals("状态", headingOver(pop, "暂停开放"));
        assertEquals("模式", headingOver(pop, "收费开放"));
        // The expected count comes from the stub state, which is one spot here.
        long suspended = st.scenics.stream().filter(s -> s.openState == 2).count();
        Ride.waitFor(() -> list(home).getAdapter().getItemCount() == suspended
                && Ride.withText(list(home), "大雁塔") == null && Ride.withText(list(home), "古城墙") != null);

        Ride.tap(list(home), "古城墙");
        Intent web = Ride.started(WebViewNewClientActivity.class);
        // A scenic card opens the same web detail screen as a hotel card, but with a scenic
        // details path in the URL.
        assertTrue(web.getStringExtra("webUrl").contains("scenic/details"));
    }

    /** A place picked in the search is the centre of the next pages too, on the hotels and the scenic spots tab. */
    @Test
    public void aPickedPlaceCentresTheNextPages() throws Exception {
        BackendState st = Ride.server().state;
        // A second cluster two degrees north, far enough that none of its entries can appear on
        // the first page centred on the device.
        double farLat = LAT + 2;
        // Twelve of each kind in each cluster. The near hotels and spots step south of the device,
        // and the far ones step north from the far centre.
        for (int i = 1; i <= 12; i++) {
            st.addHotel("城南酒店" + i, "2", "城南" + i + "号", LAT - 0.001 * i, LNG);
            st.addHotel("远方酒店" + i, "2", "远方" + i + "号", farLat + 0.001 * i, LNG);
            st.addScenic("城南景点" + i, 6, 1, 2, "城南" + i + "号", LAT - 0.001 * i, LNG);
            st.addScenic("远方景点" + i, 6, 1, 2, "远方" + i + "号", farLat + 0.001 * i, LNG);
        }
        // Two searchable places: one next to the device and one at the far cluster. Only the far
        // one matches the text typed later.
        StubPlaceRegistry.add("钟楼", "东大街", "西安市", new LatLonPoint(LAT, LNG + 0.0001), "");
        StubPlaceRegistry.add("远方广场", "远方大道", "西安市", new LatLonPoint(farLat, LNG), "");
        HomeMainActivity home = home("13911111001");
        home.findViewById(R.id.homejdcyRl).performClick();
        // The hotels tab and the scenic tab each have their own search bar id, and both are run
        // through the same check.
        pickThenPageOn(home, R.id.hotelLlSearch, "远方酒店");
        home.findViewById(R.id.homelyjqRl).performClick();
        pickThenPageOn(home, R.id.searchLl, "远方景点");
    }

    /**
     * The first page must switch to the far cluster once the place is picked. The second page must
     * then hold the far entries 11 and 12 at positions 10 and 11, which shows that paging keeps
     * the picked centre instead of falling back to the device position.
     */
    private static void pickThenPageOn(HomeMainActivity home, int searchBar, String near) throws Exception {
        Ride.waitFor(() -> home.findViewById(searchBar) != null && list(home) != null
                && list(home).getAdapter() != null && names(home).size() == 10);
        home.findViewById(searchBar).performClick();
        InputMainSearchActivity s = Ride.next(InputMainSearchActivity.class);
        // The history list gets an adapter only once the search screen has finished setting up, so
        // typing waits for it.
        Ride.waitFor(() -> ((RecyclerView) s.findViewById(R.id.historyRecycler)).getAdapter() != null);
        ((MySearchView) s.findViewById(R.id.searchView)).searchContentValue().setText("远方");
        Ride.waitFor(() -> Ride.withText(s.findViewById(R.id.poiSearchRecycler), "远方广场") != null);
        Ride.tap(s.findViewById(R.id.poiSearchRecycler), "远方广场");
        Ride.waitFor(() -> names(home).size() == 10 && names(home).get(0).startsWith(near));
        ((BaseRecyclerFragment<?>) home.getSupportFragmentManager().findFragmentById(R.id.fl_content)).refreshLayout.autoLoadMore();
        Ride.waitFor(() -> names(home).size() > 10);
        assertEquals(near + "11", names(home).get(10));
        assertEquals(near + "12", names(home).get(11));
    }

    /**
     * Reads names from the adapter's data rather than the views, so rows that have not been bound
     * still count. Any row that is not a HotelBean is taken to be a TourBean.
     */
    private static List<String> names(HomeMainActivity home) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseRecyclerViewAdapter<?, ?>) list(home).getAdapter()).getDataList()) {
            names.add(row instanceof HotelBean ? ((HotelBean) row).getHotelName() : ((TourBean) row).getScenicName());
        }
        return names;
    }
}
