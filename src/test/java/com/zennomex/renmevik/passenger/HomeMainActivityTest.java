/*
 * Exercises the passenger home activity against the shared stub backend. With a signed-in user,
 * the home screen asks the server for the user by token, shows the map tab first, and swaps the
 * fragment in fl_content for each tab button. When the server offers a higher app version, an
 * update dialog appears and the static BaseApplication.isUpdate flag is set. Without a stored user
 * id and token, the activity finishes during setup and starts the login screen. Server state and
 * static flags outlive a test, so tests that change them restore them.
 */
package com.zennomex.renmevik.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zennomex.renmevik.base.common.BaseApplication;
import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.passenger.ui.fragment.HoteFragment;
import com.zennomex.renmevik.passenger.ui.fragment.ParkingAdvertFragment;
import com.zennomex.renmevik.passenger.ui.fragment.ParkingContentFragment;
import com.zennomex.renmevik.passenger.ui.fragment.TourFragment;
import com.zennomex.renmevik.user.ui.activity.LoginActivity;
import com.zennomex.renmevik.user.utils.UserPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/** The home shell: the login gate, the user refresh and the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {

    /**
     * setup() drives the activity through create, start and resume, so checks right after this see
     * the first laid-out state.
     */
    private static HomeMainActivity open() {
        return Robolectric.buildActivity(HomeMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class)).setup().get();
    }

    private static Fragment shown(HomeMainActivity a) {
        // The current tab is whichever fragment occupies the fl_content container.
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void signedInShowsTheMapTabAndSwitchesTabs() throws Exception {
        BackendServer server = PassengerBackend.start();
        BackendState.User u = PassengerBackend.signedIn("13822220001");
        HomeMainActivity a = open();
        // The refresh request is matched in the server's request log, so the test knows the home
        // screen has asked for the user before it checks the tabs.
        PassengerBackend.waitFor(() -> server.state.requestLog.contains("POST /app/getUserInfoByToken"));
        assertTrue(shown(a) instanceof ParkingContentFragment);

        // Fragment transactions commit on the main looper, so each switch is awaited instead of
        // checked at once.
        a.findViewById(R.id.homejdcyRl).performClick();
        PassengerBackend.waitFor(() -> shown(a) instanceof HoteFragment);
        a.findViewById(R.id.homelyjqRl).performClick();
        PassengerBackend.waitFor(() -> shown(a) instanceof TourFragment);
        a.findViewById(R.id.mineRl).performClick();
        PassengerBackend.waitFor(() -> shown(a) instanceof ParkingAdvertFragment);
        a.findViewById(R.id.homeRl).performClick();
        PassengerBackend.waitFor(() -> shown(a) instanceof ParkingContentFragment);
        // The token stored on the device is still the one the server issued after the refresh and
        // the tab round trip.
        assertEquals(u.token, UserPrefsUtils.getUserPrefsUtils().getUserInfo().getToken());
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        BackendServer server = PassengerBackend.start();
        PassengerBackend.signedIn("13822220002");
        // The flag is static and survives earlier tests, so it is cleared first to prove that this
        // run sets it.
        BaseApplication.isUpdate = false;
        // Version code 999 is meant to be above the installed one, so the home screen offers it.
        BackendState.AppVersion v = server.state.addAppVersion(999, "9.9.9", "修复问题", new byte[]{1, 2, 3});
        try {
            HomeMainActivity a = open();
            PassengerBackend.waitFor(() -> a.getDialog() != null);
            assertTrue(a.getDialog().isShowing());
            assertTrue(BaseApplication.isUpdate);
        } finally {
            // The shared server would keep offering this version to later tests, so it is removed
            // even when an assertion fails.
            server.state.appVersions.remove(v);
            BaseApplication.isUpdate = false;
        }
    }

    @Test
    public void signedOutGoesToLogin() throws Exception {
        PassengerBackend.start();
        // A user id of "0" and an empty token together count as signed out.
        AppPrefsUtils.Companion.getAppPrefsUtils().putString("passenger_userid", "0");
        AppPrefsUtils.Companion.getAppPrefsUtils().putString("passenger_token", "");
        HomeMainActivity a = open();
        // The gate runs during setup, so the activity is already finishing when it is returned.
        assertTrue(a.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
