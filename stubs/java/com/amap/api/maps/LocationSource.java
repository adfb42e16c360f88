// Stand-in for AMap's map SDK (com.amap.api.maps): an app-supplied source of positions for the
// map's my-location layer.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    /** The map starts wanting positions; hand them to listener. */
    void activate(OnLocationChangedListener listener);

    /** The map no longer wants positions. */
    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
