/*
 * A Robolectric check of MyVehicleActivity. It lists the user's bound cars with their review
 * labels. A tap on a rejected row opens AuthVehicleActivity for that plate, the commit button
 * opens BindVehicleActivity, and unbinding a car asks for confirmation, shows a toast and reloads
 * the list. The backend's car list is checked against the screen at the end.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.bean.BindCarBean;
import com.zennomex.renmevik.park.manager.ui.activity.AuthVehicleActivity;
import com.zennomex.renmevik.park.manager.ui.activity.BindVehicleActivity;
import com.zennomex.renmevik.park.manager.ui.activity.MyVehicleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** My vehicles with their review state; a rejected one goes to re-authentication; unbinding reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class MyVehicleActivityTest extends ParkTestSupport {

    private static String text(View row, int id) {
        // Reads the text of one view inside a laid-out list row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsReauthenticatesAndUnbinds() throws Exception {
        BackendServer server = server();
        BackendState.User user = login(server);
        String approved = plate();
        String rejected = plate();
        server.state.bindCar(user, approved, server.url("/files/l1.jpg"));
        // One car approved and one rejected, bound in that order, which is the row order the
        // assertions expect.
        server.state.reviewCar(approved, true);
        server.state.bindCar(user, rejected, server.url("/files/l2.jpg"));
        server.state.reviewCar(rejected, false);

        MyVehicleActivity activity = Robolectric.buildActivity(MyVehicleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyVehicleActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Counting laid-out children, not adapter items, ensures the rows exist before views
        // inside them are looked up.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(activity.getString(R.string.vehicle_auth_1), text(list.getChildAt(0), R.id.authState));
        assertEquals(activity.getString(R.string.vehicle_auth_3), text(list.getChildAt(1), R.id.authState));

        // approvePlat on the rejected row must start AuthVehicleActivity with a BindCarBean for
        // that plate.
        list.getChildAt(1).findViewById(R.id.approvePlat).performClick();
        Intent auth = startedBy(activity);
        assertEquals(AuthVehicleActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(BackendState.plate(rejected), ((BindCarBean) auth.getParcelableExtra("BindVehicleBean")).getCarno());

        activity.findViewById(R.id.btnCommit).performClick();
        assertEquals(BindVehicleActivity.class.getName(), startedBy(activity).getComponent().getClassName());

        // Deleting the approved car removes it on the backend; the list must reload to one row,
        // and only the rejected car stays bound on the server.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        confirmDialog();
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server.state.carsOf(user).size());
        assertEquals(BackendState.plate(rejected), server.state.carsOf(user).get(0).carno);
    }
}
