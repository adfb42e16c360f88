package com.zennomex.renmevik.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.base.utils.Config;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.passenger.ui.activity.StartupActivity;
import com.zennomex.renmevik.passenger.ui.activity.WelcomeGuideActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J1: the launcher. A first start asks for privacy consent; a later start opens the home screen. */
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
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartupActivity.class.getName());
        return Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartAsksConsentThenOpensTheGuide() throws Exception {
        freshInstall();
        StartupActivity a = launch();
        PassengerBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        consent.findViewById(R.id.agree).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WelcomeGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void declineClosesTheApp() throws Exception {
        freshInstall();
        StartupActivity a = launch();
        PassengerBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void laterStartInitialisesAndOpensHome() throws Exception {
        AppPrefsUtils.Companion.getAppPrefsUtils().putBoolean("sp_passenger__first_startup", false);
        Config.INSTANCE.setAPP_VERSION(null);
        StartupActivity a = launch();
        PassengerBackend.waitFor(a::isFinishing);
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        // Config.init ran: the app version was read.
        assertNotNull(Config.INSTANCE.getAPP_VERSION());
    }
}
