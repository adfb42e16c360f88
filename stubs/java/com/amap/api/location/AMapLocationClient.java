// Stand-in for AMap's location SDK (com.amap.api.location): a client that reads the device position from
// Android's LocationManager (last known fix of the gps, network and passive providers) and hands it to its
// listeners on the main looper, once or at the option's interval.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaceRegistry;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** AMap's error code for "no fix could be obtained". */
    static final int ERROR_NO_FIX = 13;
    /** AMap's error code for "the app lacks the location permission". */
    static final int ERROR_NO_PERMISSION = 12;
    /** How far a registered place may lie from the fix to give it its address. */
    private static final double ADDRESS_RADIUS_METRES = 1000;

    private static boolean privacyContains;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = locate();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(fix);
            }
        }
    };

    /** Records that the privacy terms, including AMap's, were shown to the user. */
    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    /** Records whether the user agreed to the privacy terms. */
    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /**
     * @throws Exception when the privacy terms have not been shown (with AMap's part) and agreed to
     *                   through updatePrivacyShow and updatePrivacyAgree
     */
    public AMapLocationClient(Context context) throws Exception {
        synchronized (AMapLocationClient.class) {
            if (!privacyContains || !privacyShown || !privacyAgreed) {
                throw new Exception("AMapLocationClient: call updatePrivacyShow and updatePrivacyAgree "
                        + "(shown, contained and agreed) before creating a location client");
            }
        }
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    /** Starts locating: the first fix is delivered at once (posted), the next ones at the interval. */
    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** The newest usable last-known fix (gps first when the option says so), or an error fix. */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            if (manager != null) {
                // With gpsFirst, a cached gps fix wins at once, however old, whereas AMap waits up
                // to 30 s for a fresh gps fix.
                String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                        LocationManager.PASSIVE_PROVIDER};
                for (String provider : providers) {
                    Location candidate = manager.getLastKnownLocation(provider);
                    if (candidate == null || (!option.isMockEnable() && isMock(candidate))) {
                        continue;
                    }
                    if (option.isGpsFirst() && LocationManager.GPS_PROVIDER.equals(provider)) {
                        best = candidate;
                        break;
                    }
                    if (best == null || candidate.getTime() > best.getTime()) {
                        best = candidate;
                    }
                }
            }
        } catch (SecurityException e) {
            AMapLocation error = new AMapLocation(new Location(LocationManager.PASSIVE_PROVIDER));
            error.setErrorCode(ERROR_NO_PERMISSION);
            error.setErrorInfo("no location permission: " + e.getMessage());
            return error;
        }
        if (best == null) {
            AMapLocation error = new AMapLocation(new Location(LocationManager.PASSIVE_PROVIDER));
            error.setErrorCode(ERROR_NO_FIX);
            error.setErrorInfo("no position available from gps, network or passive provider");
            return error;
        }
        AMapLocation fix = new AMapLocation(best);
        // The address comes only from places registered with StubPlaceRegistry within 1000 m, and
        // otherwise the address fields stay empty, whereas AMap looks the address up from the
        // position.
        if (option.isNeedAddress()) {
            PoiItem place = StubPlaceRegistry.nearest(new LatLonPoint(fix.getLatitude(), fix.getLongitude()),
                    ADDRESS_RADIUS_METRES);
            if (place != null) {
                fix.setProvince(place.getProvinceName());
                fix.setCity(place.getCityName());
                fix.setDistrict(place.getAdName());
                fix.setAddress(place.getProvinceName() + place.getCityName() + place.getAdName()
                        + place.getSnippet());
            }
        }
        return fix;
    }

    private static boolean isMock(Location location) {
        return Build.VERSION.SDK_INT >= 31 ? location.isMock() : location.isFromMockProvider();
    }
}
