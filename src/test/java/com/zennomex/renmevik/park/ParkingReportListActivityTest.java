/*
 * Seeds one report for the logged-in user on the stub server, carrying two image URLs. It then
 * checks the list row, the read-only detail screen opened by a tap, and deletion by a long press
 * followed by confirmation. The detail activity is built from the intent the list started, so it
 * sees exactly the extras the list passes.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportDetailActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingReportListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** My reports are listed; a tap shows the report read-only, a long press deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ParkingReportListActivityTest extends ParkTestSupport {

    @Test
    public void listsShowsAndDeletesMyReports() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        BackendState.Report r = new BackendState.Report();
        r.id = (int) server.state.nextId();
        r.userId = user.id;
        r.carno = "粤B7E001";
        r.parkid = "RL1";
        r.parkname = "列表举报停车场";
        r.address = "十号路";
        // Two comma-joined URLs; the detail screen's photo list is expected to hold exactly two
        // items.
        r.imgs = server.url("/files/a.jpg") + "," + server.url("/files/b.jpg");
        r.note = "压线";
        r.createtime = BackendState.now();
        server.state.reports.add(r);

        ParkingReportListActivity list = Robolectric.buildActivity(ParkingReportListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParkingReportListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list loads asynchronously; the one seeded report should give one row.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("列表举报停车场", ((TextView) rows.getChildAt(0).findViewById(R.id.parkingName)).getText().toString());

        // The detail screen shows the report and takes no input
        rows.getChildAt(0).performClick();
        Intent detailIntent = startedBy(list);
        // Built from the captured intent rather than a new one, so the test covers what the list
        // actually sends.
        ParkingReportDetailActivity detail = Robolectric.buildActivity(ParkingReportDetailActivity.class, detailIntent).setup().get();
        assertEquals("粤B7E001", ((TextView) detail.findViewById(R.id.parkingNumber)).getText().toString());
        assertEquals("压线", ((TextView) detail.findViewById(R.id.reportMsg)).getText().toString());
        // A disabled note field and, below, a hidden commit button are what make the detail screen
        // read-only.
        assertFalse(detail.findViewById(R.id.reportMsg).isEnabled());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.commit).getVisibility());

        // A long press, unlike the tap above, leads to the delete confirmation.
        rows.getChildAt(0).performLongClick();
        confirmDialog();
        waitFor(() -> "删除违停举报成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The seeded object itself must leave the state's report list, and the adapter must then
        // be empty.
        waitFor(() -> !server.state.reports.contains(r));
        assertTrue(rows.getAdapter().getItemCount() == 0);
    }
}
