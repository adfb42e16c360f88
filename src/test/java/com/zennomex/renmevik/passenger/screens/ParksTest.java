/*
 * Tests the car-park screens against the shared backend. Parks are seeded with coordinates and
 * per-user favourites, a fix is set through Screens, and the list, favourites and detail screens
 * are built and driven through their rows. The nearby test checks ordering by distance, the detail
 * intent's parcel, toggling the favourite on the server, the detail sheet's behaviour and the
 * report entry. The favourites test checks long-press removal and the tap into the detail. Each
 * test uses its own park ids, since seeded data stays in the shared state.
 */
package com.zennomex.renmevik.passenger.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.bean.ParkingBean;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportActivity;
import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.model.ParkDetailBean;
import com.zennomex.renmevik.passenger.ui.activity.ParkingCollectActivity;
import com.zennomex.renmevik.passenger.ui.activity.ParkingContentActivity;
import com.zennomex.renmevik.passenger.ui.activity.ParkingListActivity;
import com.zennomex.renmevik.passenger.weight.behavior.SampleAdvertListBehavior01;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendState;

/** Nearby parking list, favourite car parks, car-park detail with its sheet and report entry. */
@RunWith(RobolectricTestRunner.class)
public class ParksTest {

    @BeforeClass
    public static void standIns() throws Exception {
        Screens.start();
    }

    /**
     * Reads by child position, so callers first wait until enough rows are laid out.
     */
    private static TextView row(RecyclerView list, int i, int id) {
        return list.getChildAt(i).findViewById(id);
    }

    /** Nearest park first; a tap opens its detail, whose sheet and report entry work. */
    @Test
    public void nearbyListOpensTheDetail() throws Exception {
        BackendState state = Screens.state();
        BackendState.User u = Screens.signedIn();
        // The far park is 0.02 degrees north of the fix (about 2.2 km) and the near one 0.001
        // (about 110 m), so the near one must come first.
        state.addPark("SCR-FAR", "远停车场", "民族大道200号", 41.02, 101.0, 50);
        state.addPark("SCR-NEAR", "近停车场", "民族大道100号", 41.001, 101.0, 30);
        // The near park is a favourite before the list loads, so the detail bean carries isstore
        // true and the collect icon starts selected.
        state.collectPark(u, "SCR-NEAR");
        Screens.located(41.0, 101.0);

        ParkingListActivity list = Screens.open(ParkingListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Both the adapter count and the laid-out children are awaited, because row() reads
        // children.
        Screens.waitFor(() -> rv.getAdapter().getItemCount() >= 2 && rv.getChildCount() >= 2);
        assertEquals("近停车场", row(rv, 0, R.id.title).getText().toString());
        assertEquals("远停车场", row(rv, 1, R.id.title).getText().toString());

        rv.getChildAt(0).performClick();
        // The tap only starts an intent. The detail screen is then built from it, so its extras
        // are exactly what the list passed.
        Intent detail = Screens.next(list);
        ParkDetailBean bean = detail.getParcelableExtra("parkDetailBean");
        assertEquals("SCR-NEAR", bean.getParkid());
        assertTrue(bean.getIsstore());

        ParkingContentActivity a = Screens.open(detail, ParkingContentActivity.class);
        assertEquals("近停车场", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(a.findViewById(R.id.tvCollect).isSelected());
        // the collect tap removes it from the favourites, a second one adds it again
        a.findViewById(R.id.collect).performClick();
        // Each tap's server call must finish before the selection flips, and only then is the
        // shared favourites list checked.
        Screens.waitFor(() -> !a.findViewById(R.id.tvCollect).isSelected());
        assertFalse(state.storedParks(u).contains("SCR-NEAR"));
        a.findViewById(R.id.collect).performClick();
        Screens.waitFor(() -> a.findViewById(R.id.tvCollect).isSelected());
        assertTrue(state.storedParks(u).contains("SCR-NEAR"));
        // the sheet: closed by its behaviour, back opens it again instead of leaving
        View sheet = a.findViewById(R.id.flDetailsLayout);
        SampleAdvertListBehavior01 behavior = (SampleAdvertListBehavior01)
                ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).getBehavior();
        // The sheet must be measured and its head offset known before closeHeader can move it.
        Screens.waitFor(() -> sheet.getHeight() > 0 && behavior.getOffsetHead() > 0);
        behavior.closeHeader();
        Screens.waitFor(behavior::isClosed);
        // A closed sheet has its top at 0.
        assertEquals(0, sheet.getTop());
        a.onBackPressed();
        // Back reopens the sheet to the list offset instead of finishing the activity.
        Screens.waitFor(() -> !behavior.isClosed() && sheet.getTop() == behavior.getListOffset());
        assertFalse(a.isFinishing());
        // the illegal-parking report gets this park
        a.findViewById(R.id.report).performClick();
        Intent report = Screens.next(a);
        assertEquals(ParkingReportActivity.class.getName(), report.getComponent().getClassName());
        ParkingBean p = report.getParcelableExtra("parking_detail");
        assertEquals("SCR-NEAR", p.getParkid());
        Screens.located(null, null);
    }

    /** The account's favourites are listed; a long press and confirm removes one on the server. */
    @Test
    public void favouritesListAndRemove() throws Exception {
        BackendState state = Screens.state();
        BackendState.User u = Screens.signedIn();
        state.addPark("SCR-FAV", "收藏停车场", "青秀路1号", 41.5, 101.5, 20);
        state.collectPark(u, "SCR-FAV");

        ParkingCollectActivity a = Screens.open(ParkingCollectActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rv.getChildCount() == 1);
        assertEquals("收藏停车场", row(rv, 0, R.id.title).getText().toString());
        assertEquals("青秀路1号", row(rv, 0, R.id.address).getText().toString());

        // A long press asks for confirmation, and yes removes the favourite on the server.
        rv.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(com.zennomex.renmevik.base.R.id.yes).performClick();
        // Waits for both the toast and the empty adapter, so the assertions below see the finished
        // removal.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && rv.getAdapter().getItemCount() == 0);
        assertEquals(a.getString(R.string.cancel_collect_success), ShadowToast.getTextOfLatestToast());
        assertTrue(state.storedParks(u).isEmpty());

        // a tap on a favourite opens its detail
        state.collectPark(u, "SCR-FAV");
        ParkingCollectActivity b = Screens.open(ParkingCollectActivity.class);
        RecyclerView rv2 = b.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rv2.getChildCount() == 1);
        rv2.getChildAt(0).performClick();
        ParkDetailBean bean = Screens.next(b).getParcelableExtra("parkDetailBean");
        assertNotNull(bean);
        assertEquals("收藏停车场", bean.getParkname());
    }
}
