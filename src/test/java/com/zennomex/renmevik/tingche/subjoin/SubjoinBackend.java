/*
 * Shared base of the subjoin tests: it starts the backend server and the trip socket server once
 * per JVM and hands both addresses to the app through system properties, initialises the app's
 * Config before each test, and offers a polling wait. Subclasses get the server from server() and
 * use waitFor to let main-looper work and background threads finish.
 */
package com.zennomex.renmevik.tingche.subjoin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennomex.renmevik.base.utils.Config;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stub.backend.BackendServer;
import stub.backend.TripSocketServer;

/**
 * Base of the subjoin tests: the backend and trip socket stand-ins, started once before the app is
 * created (the Application opens the socket address, RetrofitFactory keeps the first base URL), and
 * a wait for the app's background work.
 */
abstract class SubjoinBackend {
    /**
     * Static, so all subclasses in one JVM share one server and one socket.
     */
    private static BackendServer server;
    private static TripSocketServer socket;

    @BeforeClass
    public static synchronized void startStandIns() throws Exception {
        // Only the first test class to run starts the servers; synchronized keeps two classes from
        // starting them twice.
        if (server == null) {
            server = BackendServer.shared();
            // Set before the application is created, as the address is read at that point.
            System.setProperty("app.serviceAddress", server.baseUrl());
            socket = new TripSocketServer();
            // begin() starts the socket server and returns the URI the app connects to.
            System.setProperty("app.socketUri", socket.begin());
        }
    }

    /** The app's cache folders and LitePal, as the launcher screen sets them up. */
    @Before
    public void startAsTheLauncherDoes() {
        // Runs before every test so cache folders and LitePal exist for each fresh application.
        Config.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    static BackendServer server() {
        return server;
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Deadline of 15000 ms after the call.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs pending main-looper work before each check so callbacks posted from background
            // threads get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            // On timeout the test fails with an AssertionError rather than hanging.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Short sleeps give network and disk threads time to progress between checks.
            Thread.sleep(20);
        }
    }
}
