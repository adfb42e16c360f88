/*
 * Helpers shared by the payment tests. get and state reach the one shared server and set the app's
 * base URL property. signedIn creates an account and writes its credentials to the prefs the app
 * reads. open, rows, row and waitFor build screens, read lists and pump the main looper until
 * server answers arrive.
 */
package com.zennomex.renmevik.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennomex.renmevik.base.utils.AppPrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.BackendServer;
import stub.backend.BackendState;

/**
 * The shared backend stand-in for the payment tests (RetrofitFactory keeps the first base URL it
 * reads), a signed-in account, and a wait for the app's background work.
 */
final class PaymentBackend {

    /**
     * Only ever incremented, so every account created in this JVM gets a distinct phone number.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    static BackendServer get() throws Exception {
        BackendServer server = BackendServer.shared();
        System.setProperty("app.serviceAddress", server.baseUrl());
        return server;
    }

    static BackendState state() throws Exception {
        return get().state;
    }

    /** A new account on the server, signed in on the app as the login leaves it (user id and token in the prefs). */
    static BackendState.User signedIn() throws Exception {
        BackendState state = state();
        // The counter is padded to four digits, so the first call's number ends in 0001.
        BackendState.User u = state.addUser(String.format("1390000%04d", PHONES.incrementAndGet()), "86", "secret1");
        state.issueToken(u);
        // Every account gets the same pay password, which the tests type to pass the check.
        u.setPayPassword("123456");
        AppPrefsUtils.getAppPrefsUtils().putString("passenger_userid", String.valueOf(u.id));
        AppPrefsUtils.getAppPrefsUtils().putString("passenger_token", u.token);
        return u;
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Advances the main looper's clock by 50 ms and runs what is due, then tests the
            // condition. The real 20 ms sleep lets the server and background threads answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Starts the activity as the app does, with the intent's extras. */
    static <T extends Activity> T open(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are copied onto an explicit intent for the class; null means no extras.
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Rows the list's adapter holds. */
    static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // Zero until the screen has set an adapter.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row view at position, after laying the list out. */
    static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Lays the list out at 1080 by 4000 pixels so its rows bind. A position outside the
        // laid-out rows has no holder and fails the test.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    private PaymentBackend() {
    }
}
