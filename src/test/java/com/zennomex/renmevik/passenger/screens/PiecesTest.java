/*
 * Checks small helpers under Robolectric: how the map view hands touch control to a parent scroll
 * view, how the speech wrapper keeps one engine per app, the location, settings, foreground and
 * screen-size answers of AppConfigUtils, and the code-to-resource lookups of VehicleUtils. Each
 * test builds its own views or reads the app singletons directly. The only setup shared across
 * tests is Screens.start, run once before the class, which points the app at the local backend and
 * trip socket.
 */
package com.zennomex.renmevik.passenger.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;

import com.zennomex.renmevik.passenger.R;
import com.zennomex.renmevik.passenger.utils.AppConfigUtils;
import com.zennomex.renmevik.passenger.utils.VehicleUtils;
import com.zennomex.renmevik.passenger.utils.aMap.SystemTTS;
import com.zennomex.renmevik.passenger.weight.ScrollTextureMapView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

/** Map scroll, speech singleton, config checks, vehicle codes (ScreenPark skipped: empty). */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Screens.start is synchronized and only builds the socket once per JVM, so every test
        // class can call it without clashing with classes that ran earlier.
        Screens.start();
    }

    /** The map keeps the parent scroll view from intercepting during a gesture and gives it back on ACTION_UP. */
    @Test
    public void mapHoldsTheParentScrollUntilUp() {
        Context c = RuntimeEnvironment.getApplication();
        // The array starts at null so the asserts can tell "never called" apart from an explicit
        // false, and it lets the anonymous subclass write a result the test can read.
        Boolean[] disallow = {null};
        // The override only records the flag, so the test sees exactly what the map asked of its
        // parent.
        NestedScrollView parent = new NestedScrollView(c) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean d) {
                disallow[0] = d;
            }
        };
        ScrollTextureMapView map = new ScrollTextureMapView(c);
        map.bindScrollView(parent);
        // On ACTION_DOWN the map must return false so the gesture still reaches the map itself,
        // and it must ask the parent with true to stop intercepting.
        assertFalse(map.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals(Boolean.TRUE, disallow[0]);
        // The UP event at time 9 ends the gesture, and the map hands interception back with false,
        // so the scroll view can scroll again.
        map.onInterceptTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(Boolean.FALSE, disallow[0]);
    }

    /** One engine per app, queued speech, silence once Chinese proves unsupported, a fresh engine after destroy. */
    @Test
    public void speechSingletonQueuesAndGoesQuietWithoutChinese() {
        Application app = RuntimeEnvironment.getApplication();
        SystemTTS tts = SystemTTS.Companion.getInstance(app);
        // A second call with the same Application must return the same object, not a new engine.
        assertSame(tts, SystemTTS.Companion.getInstance(app));
        // The engine the singleton created is the last TextToSpeech built, so its shadow records
        // what the wrapper speaks.
        ShadowTextToSpeech engine = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.playText("前方右转");
        assertEquals("前方右转", engine.getLastSpokenText());
        // QUEUE_ADD means a new phrase waits behind the current one and does not cut it off.
        assertEquals(TextToSpeech.QUEUE_ADD, engine.getQueueMode());

        engine.clearLastSpokenText();
        // Init is fired by hand because the shadow never reports it. After a successful init the
        // wrapper checks the language, and under the shadow the test expects it to find Chinese
        // unsupported, so the next phrase must not reach the engine.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tts.playText("直行");
        assertNull(engine.getLastSpokenText());

        // destroy shuts the engine down and drops the singleton, so the following getInstance
        // builds a fresh object.
        tts.destroy();
        assertTrue(engine.isShutdown());
        assertNotSame(tts, SystemTTS.Companion.getInstance(app));
        // The fresh instance is destroyed at once so later tests do not inherit a live engine.
        SystemTTS.Companion.getInstance(app).destroy();
    }

    /** Location is on when GPS or network is on; the settings screen starts in a new task; foreground per process list. */
    @Test
    public void configChecks() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfigUtils u = AppConfigUtils.getConfigUtils();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The master location switch is on but both providers are off, so the answer must be
        // false. Turning on only the network provider must flip it to true, which shows that
        // either provider is enough.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(u.isOpenLocService(app));
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue(u.isOpenLocService(app));

        // The call passes an Application context, so the intent must carry FLAG_ACTIVITY_NEW_TASK.
        // Android requires that flag for a start from outside an activity.
        u.gotoLocServiceSettings(app);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, i.getAction());
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The app's package is second in pkgList, so the check must look through the whole list
        // and not just the first entry.
        ActivityManager.RunningAppProcessInfo p =
                new ActivityManager.RunningAppProcessInfo("p", 1, new String[]{"other", app.getPackageName()});
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(am).setProcesses(Arrays.asList(p));
        assertFalse(u.isAppInForeground(app));
        // p is changed after it is registered, and the answer must follow the new importance,
        // background giving false and foreground giving true.
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        assertTrue(u.isAppInForeground(app));

        assertEquals(app.getResources().getDisplayMetrics().widthPixels, u.getScreenWidthPx(app));
        // Without a configured style the option is null.
        assertNull(u.getMapStyleOption());
    }

    /** Car codes map to their badges (unknown/null: none); parking kinds 0, 1, anything else. */
    @Test
    public void vehicleCodes() {
        VehicleUtils v = VehicleUtils.getInstance();
        // Each letter code maps to its own badge drawable, while an unknown letter ("X") and null
        // both give 0, meaning no badge.
        assertEquals(R.drawable.car_type_free_car, v.getCarType("F"));
        assertEquals(R.drawable.park_manager_car_type_month_vip, v.getCarType("V"));
        assertEquals(R.drawable.car_type_privilege_vehicle, v.getCarType("P"));
        assertEquals(0, v.getCarType("X"));
        assertEquals(0, v.getCarType(null));
        // Kinds 0 and 1 have their own strings, any other number such as 7 falls to the third
        // string, and null gives 0.
        assertEquals(R.string.parking_type, v.getParkingType(0));
        assertEquals(R.string.parking_type02, v.getParkingType(1));
        assertEquals(R.string.parking_type03, v.getParkingType(7));
        assertEquals(0, v.getParkingType(null));
    }
}
