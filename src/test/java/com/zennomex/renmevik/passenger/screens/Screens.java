/*
 * Shared helpers for the screen tests. start brings up one backend and one trip socket per JVM and
 * points the app at them through system properties. signedIn and signedOut write the user record
 * the screens read, and located sets or clears the device fix kept by the app. open builds
 * activities through the full Robolectric lifecycle, while next and waitFor run the main looper
 * until a posted start or another condition shows up.
 */
package com.zennomex.renmevik.passenger.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.zennomex.renmevik.base.common.RenmeVikApp;
import com.zennomex.renmevik.passenger.PassengerBackend;
import com.zennomex.renmevik.user.bean.User;
import com.zennomex.renmevik.user.utils.UserPrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.BackendServer;
import stub.backend.BackendState;
import stub.backend.TripSocketServer;

/**
 * The stand-ins for the passenger's other screens: one backend and one trip socket per JVM (reused when another
 * test class started them), a signed-in account as the login screen leaves it, a device position, and waits.
 */
final class Screens {
    /**
     * A counter shared across all test classes in the JVM, so every signedIn call gets a phone
     * number not used before.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    /** Starts (once) the stand-ins and points the app at them; call from @BeforeClass. */
    static synchronized BackendServer start() throws Exception {
        // The same server object is returned on every call, so state added by one class is visible
        // to the others.
        BackendServer server = BackendServer.shared();
        // The property is set on every call so the app reads the current base URL however the
        // classes are ordered.
        System.setProperty("app.serviceAddress", server.baseUrl());
        // The socket is created only when the server has none and is then stored on the server,
        // which makes repeat calls reuse it.
        if (server.tripSocket == null) {
            TripSocketServer socket = new TripSocketServer();
            System.setProperty("app.socketUri", socket.begin());
            server.tripSocket = socket;
        }
        // Crash reports are sent to a path on the local backend instead of the real service.
        com.tencent.bugly.crashreport.CrashReport.setServerUrl(server.url("/bugly"));
        return server;
    }

    static BackendState state() throws Exception {
        return BackendServer.shared().state;
    }

    /** A new account on the server, signed in on the app as LoginActivity leaves it. */
    static BackendState.User signedIn() throws Exception {
        BackendState state = state();
        // %04d pads the counter to four digits, so the first call gives "13900000001". After 9999
        // calls the number grows a digit.
        BackendState.User u = state.addUser("1390000" + String.format("%04d", PHONES.incrementAndGet()), "86", "abc12345");
        // The token is issued before the user record is written so the app stores a working token.
        state.issueToken(u);
        // Apart from id, area code, phone and token, every field is left empty, the same as after
        // login.
        UserPrefsUtils.getUserPrefsUtils().putUserInfo(new User(u.id, u.areaCode, u.phoneNumber, "", "", "",
                "", "", "", "", "", "", u.token, 0, false));
        return u;
    }

    static void signedOut() {
        // Id 0 and an empty token leave the app with no session.
        UserPrefsUtils.getUserPrefsUtils().putUserInfo(new User(0L, "", "", "", "", "", "", "", "", "", "", "", "", 0, false));
    }

    /** The device's last fix, as the app's location listener keeps it (null: no fix). */
    static void located(Double lat, Double lng) {
        // A null latitude clears the fix, and lng is then ignored.
        if (lat == null) {
            RenmeVikApp.getInstance().setLocation(null);
            return;
        }
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        AMapLocation a = new AMapLocation(l);
        // Every fix carries this same address, which screen tests assert.
        a.setAddress("南宁市青秀区民族大道100号");
        RenmeVikApp.getInstance().setLocation(a);
    }

    static <T extends Activity> T open(Class<T> type) {
        // setup runs create, start, resume and the first layout, so views can be found at once.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, waiting for it (the app posts some starts). */
    static Intent next(Activity from) throws Exception {
        // The wait only peeks so that it consumes nothing, and the following get then consumes
        // that intent, so calls return starts in order.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static String nextName(Activity from) throws Exception {
        return next(from).getComponent().getClassName();
    }

    /** Runs the main looper (its clock too) until the condition holds, at most 15 s. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // The looper, the clock and the 15 s limit are all handled by PassengerBackend.waitFor.
        PassengerBackend.waitFor(done);
    }

    private Screens() {
    }
}
