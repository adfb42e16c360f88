/*
 * Seeds one evaluation for the logged-in user straight into the stub backend's state, then opens
 * the list screen. It checks that the row shows the evaluation, that its stars ignore taps, and
 * that a confirmed delete removes the record on the server. The record is added before the
 * activity is built, so the first load already returns it.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.ui.activity.ParkingEvaluateListActivity;
import com.zennomex.renmevik.park.manager.weight.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** My evaluations are listed with their read-only stars; deleting one removes it on the server. */
@RunWith(RobolectricTestRunner.class)
public class ParkingEvaluateListActivityTest extends ParkTestSupport {

    @Test
    public void listsAndDeletesMyEvaluations() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        BackendState.Evaluation e = new BackendState.Evaluation();
        // The id comes from the state's own counter, and the final assertion finds the record
        // again by this id.
        e.id = (int) server.state.nextId();
        e.userId = user.id;
        e.parkid = "EL1";
        e.parkname = "列表停车场";
        e.address = "八号路";
        e.level = 3;
        e.note = "还行";
        e.pic = "";
        e.createtime = BackendState.now();
        server.state.evaluations.add(e);

        ParkingEvaluateListActivity activity = Robolectric.buildActivity(ParkingEvaluateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParkingEvaluateListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills asynchronously; one row is expected for the one seeded evaluation.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("列表停车场", ((TextView) list.getChildAt(0).findViewById(R.id.parkingName)).getText().toString());
        RatingBar stars = list.getChildAt(0).findViewById(R.id.ratingBar);
        // read-only: a tap on the fifth star leaves three filled
        stars.getChildAt(4).performClick();
        // With level 3, stars 0 to 2 are filled and star 3 is empty, so their drawables differ by
        // reference. If the tap on the fifth star had changed the rating, stars 2 and 3 would show
        // the same drawable.
        assertTrue(((ImageView) stars.getChildAt(2)).getDrawable() != ((ImageView) stars.getChildAt(3)).getDrawable());

        // Delete asks for confirmation first; confirmDialog accepts it before the toast is
        // awaited.
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        confirmDialog();
        waitFor(() -> activity.getString(R.string.parking_manager_evaluate_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.evaluations.stream().noneMatch(x -> x.id == e.id));
    }
}
