// Stand-in for ARouter (com.alibaba.android.arouter.facade.Postcard): one navigation request, built by
// ARouter.build(path) and carried to its target by navigation().
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final String group;
    private final Uri uri;
    private final Bundle extras = new Bundle();
    private boolean greenChannel;
    private Class<?> destination;
    private int extra;

    public Postcard(String path, String group, Uri uri) {
        this.path = path;
        this.group = group;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Uri getUri() {
        return uri;
    }

    /** The arguments: intent extras for an activity, arguments for a fragment. */
    public Bundle getExtras() {
        return extras;
    }

    /** The extras flag word of the matched @Route (Integer.MIN_VALUE when the route sets none). */
    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    /** The matched class, null until the route is found. */
    public Class<?> getDestination() {
        return destination;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    /** Adds all entries of the bundle to the arguments. */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            // ARouter's Postcard replaces its bundle with the one given; this stub copies the
            // entries into its own, so arguments added earlier stay.
            extras.putAll(bundle);
        }
        return this;
    }

    /** This navigation skips every interceptor. */
    public Postcard greenChannel() {
        greenChannel = true;
        return this;
    }

    /** Navigates from the application context. */
    public Object navigation() {
        // ARouter passes a request code of -1 along this path; this stub's call carries no request
        // code.
        return navigation(null, null);
    }

    /**
     * Navigates from the context (the application's when null): starts an activity and returns
     * null, or returns the new fragment or the service.
     */
    public Object navigation(Context context, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, this, callback);
    }

    @Override
    public String toString() {
        return "Postcard{path='" + path + "', group='" + group + "', uri=" + uri + ", extras=" + extras
                + ", greenChannel=" + greenChannel + ", destination=" + destination + "}";
    }
}
