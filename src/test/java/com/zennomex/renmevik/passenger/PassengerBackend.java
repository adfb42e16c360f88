/*
 * Gives the passenger tests one shared stub HTTP backend and one trip socket server, published to
 * the app through system properties before any screen reads them. signedIn creates an account on
 * the server, issues its token and stores the matching user in the app's prefs, so screens start
 * as if login had already happened. waitFor alternates between advancing the Robolectric main
 * looper in virtual time and sleeping in real time. This lets main-thread callbacks and the
 * background threads that talk to the servers both make progress. Call start before launching any
 * activity.
 */
package com.zennomex.renmevik.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennomex.renmevik.user.bean.User;
import com.zennomex.renmevik.user.utils.UserPrefsUtils;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;
import stub.backend.BackendState;
import stub.backend.TripSocketServer;

/**
 * The backend and trip socket stand-ins for the passenger tests, a signed-in account, and a wait
 * for the app's background and delayed work.
 */
public final class PassengerBackend {
    /**
     * Kept for as long as this class stays loaded, so the socket server is begun at most once and
     * later calls reuse its URI.
     */
    private static TripSocketServer socket;

    /** Starts (once) the stand-ins and points the app at them. */
    static BackendServer start() throws Exception {
        BackendServer server = BackendServer.shared();
        // Set on every call, so a test that calls start reads the shared server's address even
        // after another test.
        System.setProperty("app.serviceAddress", server.baseUrl());
        if (socket == null) {
            socket = new TripSocketServer();
            // begin() starts the server and returns the URI that the app should connect to.
            System.setProperty("app.socketUri", socket.begin());
        }
        return server;
    }

    /** A new account on the server, signed in on the app as the login screen would leave it. */
    static BackendState.User signedIn(String phone) throws Exception {
        BackendState state = start().state;
        // The server holds this phone with area code "86" and a password; the token is issued
        // separately on the next line.
        BackendState.User u = state.addUser(phone, "86", "abc12345");
        state.issueToken(u);
        // Only id, area code, phone and token are filled; every other profile field is blank or
        // zero, as the constructor arguments show.
        UserPrefsUtils.getUserPrefsUtils().putUserInfo(new User(u.id, u.areaCode, u.phoneNumber, "", "", "",
                "", "", "", "", "", "", u.token, 0, false));
        return u;
    }

    /** Runs the main looper (its clock too) until the condition holds (at most 15 s). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The 15 s limit is real wall-clock time, while the looper's clock is advanced separately
        // by idleFor.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round moves the virtual clock by 20 ms, so posted delays and timers fire as the
            // loop repeats.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.call()) return;
            if (System.currentTimeMillis() > end) {
                // The latest toast is attached because app errors often surface only as a toast.
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The real sleep gives network and worker threads time to deliver results that the
            // next idle round posts to the main thread.
            Thread.sleep(20);
        }
    }

    private PassengerBackend() {
    }
}
