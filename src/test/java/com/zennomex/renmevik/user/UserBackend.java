/*
 * Helpers the three user test classes share. Each of them calls get in @BeforeClass, so the
 * service address property is set before any screen is built. signedIn leaves an account both on
 * the server and in the app's stored user info, the state the profile and security tests start
 * from. waitFor is the only place the main looper runs, so asynchronous replies are handled only
 * inside it.
 */
package com.zennomex.renmevik.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennomex.renmevik.user.bean.User;
import com.zennomex.renmevik.user.utils.UserPrefsUtils;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/**
 * The shared backend stand-in for the user tests (RetrofitFactory keeps the first base URL it
 * reads), a signed-in account, and a wait for the app's background work.
 */
final class UserBackend {

    static BackendServer get() throws Exception {
        BackendServer server = BackendServer.shared();
        // Set on every call, but always to the same shared server, so the first value the app
        // reads is still right for later classes.
        System.setProperty("app.serviceAddress", server.baseUrl());
        return server;
    }

    /** A new account on the server, signed in on the app as the login screen would leave it. */
    static BackendState.User signedIn(String phone, String password) throws Exception {
        BackendState state = get().state;
        BackendState.User u = state.addUser(phone, "86", password);
        // The token is issued on the server first, so the one stored in the app below is a token
        // the server accepts.
        state.issueToken(u);
        // Only id, area code, phone number and token come from the account; the other string
        // fields are left empty.
        UserPrefsUtils.getUserPrefsUtils().putUserInfo(new User(u.id, u.areaCode, u.phoneNumber, "", "", "",
                "", "", "", "", "", "", u.token, 0, false));
        return u;
    }

    /** Runs the main looper (its clock too, for the app's delayed posts) until the condition holds (at most 15 s). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idleFor moves the looper's clock 20 ms ahead and runs what fell due, so delayed
            // posts fire without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.call()) return;
            // The last toast goes into the failure message, since a stalled flow often shows why
            // in its final toast.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            // The real sleep lets background threads deliver their replies to the looper before
            // the next pass.
            Thread.sleep(20);
        }
    }

    private UserBackend() {
    }
}
