// Stand-in for LitePal's org.litepal.crud.async.SaveExecutor: holds the outcome of an async save.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

/**
 * The save outcome is fixed at construction; LitePal instead saves on a background thread.
 */
public class SaveExecutor extends AsyncExecutor {

    private final boolean success;

    public SaveExecutor(boolean success) {
        this.success = success;
    }

    public void listen(final SaveCallback callback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFinish(success);
                }
            }
        });
    }
}
