/*
 * Shared helpers for the Robolectric ride tests. They start the shared backend and trip socket
 * once per JVM and publish their addresses as system properties, repeat the launcher's start-up,
 * sign a fresh account in, and push a GPS fix. They also build activities from the intents other
 * screens started, find and tap views by their text, and advance the main looper until a condition
 * holds. A test calls server() before the app reads its settings, then launch(), signedIn(), at()
 * and home() in that order. The backend state object is shared, so tests seed it directly and read
 * the app's writes back from it.
 */
package com.zennomex.renmevik.passenger.ride;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.zennomex.renmevik.base.utils.Config;
import com.zennomex.renmevik.passenger.PassengerBackend;
import com.zennomex.renmevik.passenger.ui.activity.HomeMainActivity;
import com.zennomex.renmevik.user.bean.User;
import com.zennomex.renmevik.user.utils.UserPrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;
import stub.backend.BackendState;
import stub.backend.TripSocketServer;

/**
 * The stand-ins for the ride tests (one backend and one trip socket per JVM, shared with other test
 * classes through server.tripSocket), the launcher's start-up work, a signed-in account, the phone's
 * position, and waits for the app's background and delayed work.
 */
public final class Ride {
    static final double LAT = 22.5431;
    static final double LNG = 114.0579;

    /**
     * Synchronized, so two callers through this method cannot both find tripSocket null and start
     * two sockets. Both properties are set on every call, so they always point at the shared
     * server.
     */
    static synchronized BackendServer server() throws Exception {
        BackendServer server = BackendServer.shared();
        System.setProperty("app.serviceAddress", server.baseUrl());
        // The socket is stored on the shared server, so later callers, including other test
        // classes, reuse it instead of opening another.
        if (server.tripSocket == null) {
            TripSocketServer socket = new TripSocketServer();
            socket.begin();
            server.tripSocket = socket;
        }
        System.setProperty("app.socketUri", server.tripSocket.uri());
        return server;
    }

    /** What the launcher does once the privacy terms are agreed (Config.init), with Bugly kept local. */
    static void launch() throws Exception {
        // Goes through server() again, which refreshes the properties. Crash reports are pointed
        // at the backend's /bugly path.
        CrashReport.setServerUrl(server().url("/bugly"));
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted up front, so screens that ask for location get fixes
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Config.INSTANCE.init(app);
    }

    /** A new account on the server, signed in on the app as the login screen leaves it. */
    static BackendState.User signedIn(String phone) throws Exception {
        // The account is created on the server and given a token. The same id, area code, phone
        // and token are then written to the app's user prefs, so the app's requests carry a token
        // the server issued. The nickname takes the phone from index 7: "13911110501" gives
        // 乘客0501.
        BackendState state = server().state;
        BackendState.User u = state.addUser(phone, "86", "abc12345");
        state.issueToken(u);
        UserPrefsUtils.getUserPrefsUtils().putUserInfo(new User(u.id, u.areaCode, u.phoneNumber, "", "", "",
                "乘客" + phone.substring(7), "", "", "", "", "", u.token, 0, false));
        return u;
    }

    /** The phone's position (what the gps provider reports). */
    public static void at(double lat, double lng) {
        // Accuracy and time make the fix precise and current. The provider is enabled before
        // simulateLocation so listeners on it receive the fix.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    /** The home screen as the launcher opens it for a signed-in user (it also connects the trip socket). */
    static HomeMainActivity home() {
        // setup() takes the activity through create, start, resume and visible, so the screen is
        // live when returned.
        return Robolectric.buildActivity(HomeMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeMainActivity.class)).setup().get();
    }

    /** Builds the next activity of this type a screen started, from the intent it was started with. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The intent of the next activity of this type started (others started before it are skipped). */
    static Intent started(Class<? extends Activity> type) {
        // Pops the application's queue of started intents. Intents of other types, and those with
        // no component, are discarded and cannot be checked later. An empty queue fails the test
        // instead of returning null.
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i == null) throw new AssertionError("expected " + type.getSimpleName() + " to start");
        } while (i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
        // Searches depth-first in child order, so the first match in layout order wins. Only
        // whole-text equality counts, so a row whose text merely contains the string does not
        // match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The view under root showing text, after the pending layout (laid out here if none came). */
    static View find(View root, String text) {
        // Drains 100 ms of queued main-looper work first, so pending adapter updates can bind
        // their rows. If a list with no size has no children yet, the miss forces a measure and
        // layout at 480 wide and up to 800 tall, then searches again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View v = withText(root, text);
        if (v == null) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, root.getMeasuredHeight());
            v = withText(root, text);
        }
        if (v == null) throw new AssertionError("no view shows " + text);
        return v;
    }

    /** Taps the nearest clickable view holding the view that shows text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Runs the main looper (its clock too) for about ms milliseconds. */
    static void idle(long ms) throws Exception {
        // Advances in 20 ms steps: ms = 50 gives three steps, which is 60 ms of looper time. The
        // short real sleep between steps gives other threads time to deliver results.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** Runs the main looper (its clock too) until the condition holds (at most 15 s). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        PassengerBackend.waitFor(done);
    }

    private Ride() {
    }
}
