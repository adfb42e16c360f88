/*
 * Tests the launcher activity through both kinds of start, using the shared prefs flag
 * sp_passenger__first_startup and the static Config app version. A first start shows a consent
 * dialog before anything opens. Agreeing leads through the guide to home and on to the place
 * search, while declining only finishes the launcher. A later start skips the dialog, runs Config
 * setup and opens home. Because both the prefs helper and Config outlive a test, every test sets
 * the flag and clears the version itself before launching.
 */
package com.zennomex.renmevik.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubPlaceRegistry;

import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.base.utils.Config;
import com.zennomex.renmevik.passenger.ride.Ride;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.passenger.ui.activity.InputMainSearchActivity;
import com.zennomex.renmevik.passenger.ui.activity.StartupActivity;
import com.zennomex.renmevik.passenger.ui.activity.WelcomeGuideActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher. A first start asks for privacy consent, then the guide; a later start opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        PassengerBackend.start();
    }

    /** A fresh install: no first-start flag stored (the prefs helper outlives a test). */
    private static void freshInstall() {
        AppPrefsUtils.Companion.getAppPrefsUtils().putBoolean("sp_passenger__first_startup", true);
    }

    private static StartupActivity launch() {
        // The intent matches a real launcher tap: MAIN action, LAUNCHER category and the explicit
        // class.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartupActivity.class.getName());
        return Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();
    }

    /**
     * A fresh install as a new user goes: consent, the guide, home, then the place search; the phone gets
     * its first fix only after the home map opened.
     */
    @Test
    public void firstStartAsksConsentThenGuideHomeAndPlaceSearch() throws Exception {
        freshInstall();
        Config.INSTANCE.setAPP_VERSION(null); // a new process: nothing set up yet
        // Granting location up front means no permission prompt stands between the home map and
        // the first fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        PassengerBackend.signedIn("13822220010");
        // This registers the place that the reverse-geocode stub returns for these coordinates, so
        // the map centre can take its name.
        StubPlaceRegistry.add("鼓浪屿", "思明区鼓浪屿", "厦门市", new LatLonPoint(24.4477, 118.0666), "");
        // A hotel beside the place, so that the place search later has a nearby hotel to list.
        PassengerBackend.start().state.addHotel("鼓浪屿宾馆", "3", "思明区龙头路", 24.4479, 118.0666);
        StartupActivity a = launch();
        PassengerBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Nothing may start until the user answers the consent dialog.
        assertNull(shadowOf(a).getNextStartedActivity());

        consent.findViewById(R.id.agree).performClick();
        // Agreeing finishes the launcher and moves on to the guide.
        assertTrue(a.isFinishing());
        WelcomeGuideActivity guide = Ride.next(WelcomeGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // Page index 2 is the last of the guide's three pages; jumping there without animation
        // avoids waiting for a scroll.
        pager.setCurrentItem(2, false);
        PassengerBackend.waitFor(() -> WelcomeGuideActivityTest.lastPageImage(pager) != null);
        WelcomeGuideActivityTest.lastPageImage(pager).performClick();
        HomeMainActivity home = Ride.next(HomeMainActivity.class);
        PassengerBackend.waitFor(() -> home.findViewById(R.id.mapCenterPoint) != null);

        // The fix arrives only after the home map exists, which is the case under test: the centre
        // must still be named.
        Ride.at(24.4477, 118.0666);
        PassengerBackend.waitFor(() -> "鼓浪屿".equals(Ride.text(home, R.id.mapCenterPoint)));
        // A round trip through another tab must bring the centre name back, not reset it.
        home.findViewById(R.id.mineRl).performClick();
        home.findViewById(R.id.homeRl).performClick();
        PassengerBackend.waitFor(() -> "鼓浪屿".equals(Ride.text(home, R.id.mapCenterPoint)));

        home.findViewById(R.id.startAddressLl).performClick();
        InputMainSearchActivity search = Ride.next(InputMainSearchActivity.class);
        PassengerBackend.waitFor(() -> Ride.withText(search.findViewById(R.id.jiuDianRecycler), "鼓浪屿宾馆") != null);
        // Config setup ran somewhere along the consent path, because the version was cleared at
        // the start.
        assertNotNull(Config.INSTANCE.getAPP_VERSION());
    }

    @Test
    public void declineClosesTheApp() throws Exception {
        freshInstall();
        StartupActivity a = launch();
        PassengerBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // tvCancel is the decline button of the consent dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertTrue(a.isFinishing());
        // Declining opens nothing else.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void laterStartInitialisesAndOpensHome() throws Exception {
        // Stored false means the first start is already over.
        AppPrefsUtils.Companion.getAppPrefsUtils().putBoolean("sp_passenger__first_startup", false);
        Config.INSTANCE.setAPP_VERSION(null);
        StartupActivity a = launch();
        PassengerBackend.waitFor(a::isFinishing);
        // The later path never shows the consent dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        // Config.init ran: the app version was read.
        assertNotNull(Config.INSTANCE.getAPP_VERSION());
    }
}
