/*
 * Drives the my-evaluations screen under Robolectric against an in-process stub backend.
 * Evaluations are written straight into the server state before the activity starts, and each
 * check waits for the asynchronously loaded rows before tapping. The first test reads a row, shows
 * the stars ignore taps, and deletes through the confirm dialog. The second swaps the delete
 * endpoint for one that drops the connection, expects the no-network toast, restores the endpoint,
 * and then deletes the other row by name to show that the list still matches the server.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import java.lang.reflect.Field;
import java.util.Map;

import stub.backend.BackendServer;
import stub.backend.BackendState;
import stub.backend.Reply;

/** My evaluations are listed with their read-only stars; deleting one removes it on the server. */
@RunWith(RobolectricTestRunner.class)
public class ParkingEvaluateListActivityTest extends ParkTestSupport {

    @Test
    public void listsAndDeletesMyEvaluations() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        BackendState.Evaluation e = evaluation(server, user, "列表停车场");

        ParkingEvaluateListActivity activity = Robolectric.buildActivity(ParkingEvaluateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParkingEvaluateListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows are bound after the list request answers, so the child count is polled rather than
        // read once.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("列表停车场", ((TextView) list.getChildAt(0).findViewById(R.id.parkingName)).getText().toString());
        RatingBar stars = list.getChildAt(0).findViewById(R.id.ratingBar);
        // read-only: a tap on the fifth star leaves three filled
        stars.getChildAt(4).performClick();
        // The seeded level is 3, so the third star (index 2) is filled and the fourth (index 3) is
        // not, and their drawables differ by reference. Had the tap set five stars, both would
        // hold the filled drawable and this would fail.
        assertTrue(((ImageView) stars.getChildAt(2)).getDrawable() != ((ImageView) stars.getChildAt(3)).getDrawable());

        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        confirmDialog();
        // The success toast marks the moment the delete reply has been handled, so the server
        // state is only read after it.
        waitFor(() -> activity.getString(R.string.parking_manager_evaluate_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // Matching by id keeps the check independent of how many other evaluations the state
        // holds.
        assertTrue(server.state.evaluations.stream().noneMatch(x -> x.id == e.id));
    }

    /**
     * A delete whose connection drops is reported as a network fault, and the
     * evaluation stays in the list, so the next delete removes the row that was tapped.
     */
    @Test
    public void aFailedDeleteIsReportedAndKeepsTheList() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        evaluation(server, user, "甲停车场");
        // Only the second evaluation is kept, because the first must survive the failed delete.
        BackendState.Evaluation second = evaluation(server, user, "乙停车场");
        ParkingEvaluateListActivity activity = Robolectric.buildActivity(ParkingEvaluateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParkingEvaluateListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);

        // The route table is private, so reflection is the only way to take out the real delete
        // handler and put it back afterwards.
        Field field = BackendServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, BackendServer.Endpoint> routes = (Map<String, BackendServer.Endpoint>) field.get(server);
        String path = "/nParkingApi/app/delEvaluation";
        BackendServer.Endpoint delete = routes.get(path);
        // the connection drops before any answer
        server.route(path, call -> {
            call.exchange.close();
            return Reply.status(500, "closed");
        });
        // The finally block restores the real handler even if the wait times out, so the later
        // delete and any later test reach the normal endpoint.
        try {
            // Rows are found by parking name, because the test does not rely on the order the list
            // shows them in.
            row(list, "甲停车场").findViewById(R.id.tvDelete).performClick();
            confirmDialog();
            // The no-network text lives in the base module's resources, not this module's.
            waitFor(() -> activity.getString(com.zennomex.renmevik.base.R.string.no_network_view_hint)
                    .equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.route(path, delete);
        }
        row(list, "乙停车场").findViewById(R.id.tvDelete).performClick();
        confirmDialog();
        // The adapter count is used here because it drops as soon as the item is removed from the
        // data.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.state.evaluations.stream().noneMatch(x -> x.id == second.id));
        // The surviving row is the one whose delete failed, which shows that the failure did not
        // drop it and that the second tap removed the row that was tapped.
        assertEquals("甲停车场", ((TextView) list.getChildAt(0).findViewById(R.id.parkingName)).getText().toString());
    }

    /**
     * Seeds one evaluation for the user with a fresh id from the state, a fixed park id and three
     * stars, and returns it so tests can match it by id.
     */
    private static BackendState.Evaluation evaluation(BackendServer server, BackendState.User user, String parkname) {
        BackendState.Evaluation e = new BackendState.Evaluation();
        e.id = (int) server.state.nextId();
        e.userId = user.id;
        e.parkid = "EL1";
        e.parkname = parkname;
        e.address = "八号路";
        e.level = 3;
        e.note = "还行";
        e.pic = "";
        e.createtime = BackendState.now();
        server.state.evaluations.add(e);
        return e;
    }

    /**
     * Only rows currently attached to the RecyclerView are scanned. An unknown name fails the test
     * with that name as the message.
     */
    private static View row(RecyclerView list, String parkname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (parkname.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.parkingName)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(parkname);
    }
}
