/*
 * Shared helpers for the park activity tests. Each test starts from a fresh account that login
 * writes into the prefs the app reads, and from unique plates and photo files, since all tests use
 * the same backend and its data is never cleared. Photo picking, dialog confirmation and
 * started-activity lookups drive the app's own views and Robolectric shadows. waitFor advances the
 * main looper in short steps so work posted back from background threads can finish.
 */
package com.zennomex.renmevik.park;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennomex.renmevik.base.utils.AppPrefsUtils;
import com.zennomex.renmevik.provider.common.ProviderConstant;

import org.junit.Before;
import org.junit.BeforeClass;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.BackendServer;
import stub.backend.BackendState;
import stub.backend.TripSocketServer;

/**
 * Base of the park tests: the backend and trip socket stand-ins, set before the app is created (the Application
 * opens the socket address, RetrofitFactory keeps the first base URL), a logged-in user as the login stores it,
 * and a wait for the app's background work.
 */
abstract class ParkTestSupport {
    /**
     * One counter serves phone numbers, plates and photo file names; being static, its values stay
     * unique across every park test class in the same JVM.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    /**
     * Kept in the base class, so all subclasses share one socket server for the whole JVM.
     */
    private static TripSocketServer socket;

    @BeforeClass
    public static synchronized void startStandIns() throws Exception {
        System.setProperty("app.serviceAddress", BackendServer.shared().url("/"));
        if (socket == null) {
            socket = new TripSocketServer();
            System.setProperty("app.socketUri", socket.begin());
        }
    }

    /** The part of the launcher's start-up work (Config.init) the park screens need: the LitePal store. */
    @Before
    public void openStore() {
        // Runs before every test, so each test's activities find the LitePal store set up.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    static BackendServer server() throws Exception {
        return BackendServer.shared();
    }

    /** A new account whose token and id are stored in the app prefs. */
    static BackendState.User login(BackendServer server) {
        // The counter fills the last four digits, so the first call registers "17700770001"; every
        // account gets the same country code and password.
        BackendState.User u = server.state.addUser("1770077" + String.format("%04d", PHONES.incrementAndGet()), "86", "123456");
        String token = server.state.issueToken(u);
        AppPrefsUtils prefs = AppPrefsUtils.getAppPrefsUtils();
        prefs.putString(ProviderConstant.KEY_SP_USER_TOKEN, token);
        prefs.putString(ProviderConstant.KEY_SP_USER_ID, String.valueOf(u.id));
        return u;
    }

    /** Logged out: no token stored (the stored user id stays, as after a token expiry). */
    static void logout() {
        // The token is overwritten with an empty string rather than removed, and the user id is
        // kept.
        AppPrefsUtils.getAppPrefsUtils().putString(ProviderConstant.KEY_SP_USER_TOKEN, "");
    }

    /** A unique plate per call, so tests sharing the server do not meet each other's cars. */
    static String plate() {
        // The counter is added to 50000 and padded to five digits, so a counter of 7 gives
        // "桂P50007".
        return "桂P" + String.format("%05d", 50000 + PHONES.incrementAndGet());
    }

    /** A paid-out stay: in 3 h ago, out 1 h ago (2 started hours at the park's 5.00), not paid. */
    static BackendState.ParkingOrder unpaidStay(BackendServer server, String plate, String parkid) {
        long now = System.currentTimeMillis();
        // The stay enters 3 hours before now and is closed 1 hour before now, so exitPark ends it
        // with a 2-hour duration.
        BackendState.ParkingOrder o = server.state.enterPark(plate, parkid, now - 3 * 3600000L);
        return server.state.exitPark(o.serialno, now - 3600000L);
    }

    /** Taps the confirm button of the app's latest two-button dialog (DialogUtils.showActionDialog). */
    static void confirmDialog() {
        // The button's id belongs to the base module's R, not the park manager's.
        ShadowDialog.getLatestDialog().findViewById(com.zennomex.renmevik.base.R.id.yes).performClick();
    }

    /** Picks a photo through the app's picker: the trigger opens it, the album answers with a new picture file. */
    static void pickPhoto(Activity activity, View trigger) throws Exception {
        trigger.performClick();
        // Picks the album entry in the chooser dialog the trigger opened.
        ShadowDialog.getLatestDialog().findViewById(com.zennomex.renmevik.base.R.id.photo).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The counter in the file name keeps each picked photo distinct, so two picks upload two
        // different files.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + PHONES.incrementAndGet() + ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // Returns RESULT_OK with the file's URI to the request the picker made, as an album app
        // would.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Adds a photo to a photo grid through its add tile (the last cell). */
    static void pickGridPhoto(Activity activity, RecyclerView grid) throws Exception {
        // The add tile is the last cell, so its position is the item count minus one.
        int before = grid.getAdapter().getItemCount();
        // Waits until every cell is laid out, so the add tile can be found as a child view.
        waitFor(() -> grid.getChildCount() == before);
        pickPhoto(activity, grid.getChildAt(before - 1).findViewById(com.zennomex.renmevik.park.manager.R.id.mediaView));
        // The wait ends when the item count changes; when the grid already held 3 items it ends at
        // once, since no growth is expected.
        waitFor(() -> grid.getAdapter().getItemCount() != before || before == 3);
    }

    /** The activity the given one started last, waiting for it. */
    static Intent startedBy(Activity activity) throws Exception {
        // peek leaves the intent queued, so get can then return and consume it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper (moving its clock on) until the condition holds, at most 15 s. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round moves the paused main looper's clock on by 50 ms and runs what falls due,
            // which also fires delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked only after a round of idling, so even a condition that
            // already holds costs one 50 ms step.
            if (done.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // A short real sleep lets background threads, such as network calls, move forward
            // between rounds; the 15 s limit is measured in wall-clock time.
            Thread.sleep(20);
        }
    }

}
