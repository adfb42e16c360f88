// Stand-in for LitePal's org.litepal.crud.async.FindMultiExecutor: holds the rows of an async query.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;

/**
 * Hands rows fixed at construction to the callback; LitePal instead queries on a background
 * thread.
 */
public class FindMultiExecutor<T> extends AsyncExecutor {

    private final List<T> result;

    public FindMultiExecutor(List<T> result) {
        this.result = result;
    }

    public void listen(final FindMultiCallback<T> callback) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFinish(result);
                }
            }
        });
    }
}
