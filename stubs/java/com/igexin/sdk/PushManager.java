// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager). There is no push service here: this
// keeps the application context and the debug logger, and reports through the logger what the SDK
// was asked to do, so the app's start-up code runs unchanged.
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private IUserLoggerInterface logger;
    /** Lines logged before a logger was set, handed to it when it comes. */
    private final List<String> pending = new ArrayList<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Binds the SDK to the application; no service is started by this stand-in. */
    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        log("initialize: " + this.context.getPackageName() + " (no push service in this build)");
    }

    /** Sets where the SDK's log lines go. */
    public synchronized void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
        if (logger != null) {
            for (String line : pending) {
                logger.log(line);
            }
            pending.clear();
        }
    }

    private void log(String line) {
        if (logger != null) {
            logger.log(line);
        } else {
            pending.add(line);
        }
    }
}
