// Stand-in for LitePal's async executors (org.litepal.crud.async): the database work is done when the
// executor is made; listen() hands the result to the callback on the main thread, through the main
// looper, so the callback never runs inside the call that asked for it and may touch views.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

/**
 * In LitePal the work starts on its own thread only when listen() is called, so here it runs even
 * if listen() never is.
 */
abstract class AsyncExecutor {

    private static Handler handler;

    static void postToMain(Runnable runnable) {
        synchronized (AsyncExecutor.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(runnable);
    }
}
