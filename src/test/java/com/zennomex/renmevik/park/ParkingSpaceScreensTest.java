/*
 * Checks the parking-space screens, whose content comes from their own code rather than the stub
 * backend. The my-spaces list shows ten fixed rows, and its buttons lead from release to check and
 * back to release. Bind-space keeps each picked photo in its own grid. Each screen is opened fresh
 * with a plain intent, and navigation is checked only by the class name of the started activity.
 */
package com.zennomex.renmevik.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zennomex.renmevik.park.manager.R;
import com.zennomex.renmevik.park.manager.ui.activity.BindSpaceActivity;
import com.zennomex.renmevik.park.manager.ui.activity.CheckParkingActivity;
import com.zennomex.renmevik.park.manager.ui.activity.MyParkingListActivity;
import com.zennomex.renmevik.park.manager.ui.activity.ReleaseParkingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The parking-space screens show what their code gives (fixed rows, navigation, local photos). */
@RunWith(RobolectricTestRunner.class)
public class ParkingSpaceScreensTest extends ParkTestSupport {

    /**
     * Builds and sets up an activity of the given class with an intent that carries no extras.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void mySpacesListFixedRowsAndLeadToRelease() throws Exception {
        // Logs in against a fresh stub server before the list opens; the bind-space test below
        // does neither.
        login(server());
        MyParkingListActivity spaces = open(MyParkingListActivity.class);
        RecyclerView list = spaces.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // Ten rows, even though nothing about spaces was added to the server state.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.parkingLot)).getText().toString().contains("NK00123"));
        // The first row's state text must be one of the four space_state strings.
        List<String> states = Arrays.asList(spaces.getString(R.string.space_state_1), spaces.getString(R.string.space_state_2),
                spaces.getString(R.string.space_state_3), spaces.getString(R.string.space_state_4));
        assertTrue(states.contains(((TextView) list.getChildAt(0).findViewById(R.id.state)).getText().toString()));

        spaces.findViewById(R.id.btnCommit).performClick();
        assertEquals(ReleaseParkingActivity.class.getName(), startedBy(spaces).getComponent().getClassName());
        // Opened anew rather than from the started intent, since only the class name of each step
        // is asserted.
        ReleaseParkingActivity release = open(ReleaseParkingActivity.class);
        release.findViewById(R.id.commit).performClick();
        assertEquals(CheckParkingActivity.class.getName(), startedBy(release).getComponent().getClassName());
        CheckParkingActivity check = open(CheckParkingActivity.class);
        check.findViewById(R.id.releaseParking).performClick();
        assertEquals(ReleaseParkingActivity.class.getName(), startedBy(check).getComponent().getClassName());
    }

    @Test
    public void bindSpaceKeepsPickedPhotosLocally() throws Exception {
        // No server or login is set up here; the assertions cover only local grid contents and
        // navigation.
        BindSpaceActivity bind = open(BindSpaceActivity.class);
        RecyclerView spacePhotos = bind.findViewById(R.id.recyclerView);
        pickGridPhoto(bind, spacePhotos);
        // After one pick the grid holds two items, one more than the number of photos picked.
        assertEquals(2, spacePhotos.getAdapter().getItemCount());
        RecyclerView otherPhotos = bind.findViewById(R.id.otherRecycler);
        // The second grid counts its own picked photo the same way, independently of the first.
        pickGridPhoto(bind, otherPhotos);
        assertEquals(2, otherPhotos.getAdapter().getItemCount());

        bind.findViewById(R.id.commit).performClick();
        assertEquals(ReleaseParkingActivity.class.getName(), startedBy(bind).getComponent().getClassName());
    }
}
