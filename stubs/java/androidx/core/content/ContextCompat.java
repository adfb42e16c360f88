// Stand-in for AndroidX Core's androidx.core.content.ContextCompat (only registerReceiver with its
// export flags, the one call the app makes). The served androidx.core AAR can't sit beside the
// support library here: its resources clash with support-compat's in aapt.
package androidx.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ContextCompat {
    /** The receiver may get broadcasts from other apps. */
    public static final int RECEIVER_EXPORTED = 0x2;
    /** The receiver gets only broadcasts sent from inside this app. */
    public static final int RECEIVER_NOT_EXPORTED = 0x4;

    private ContextCompat() {
    }

    /**
     * Registers the receiver with exactly one of the export flags: on Android 13+ the flag goes to
     * the system; before that every dynamic receiver is reachable, and the flag is only checked.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver,
            IntentFilter filter, int flags) {
        boolean exported = (flags & RECEIVER_EXPORTED) != 0;
        boolean notExported = (flags & RECEIVER_NOT_EXPORTED) != 0;
        if (exported == notExported) {
            throw new IllegalArgumentException(
                    "One of RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required");
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, flags);
        }
        // AndroidX, before Android 13, registers a not-exported receiver with an app-only
        // permission; this stub registers it without one.
        return context.registerReceiver(receiver, filter);
    }
}
