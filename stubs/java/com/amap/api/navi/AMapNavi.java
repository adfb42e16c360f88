// Stand-in for AMap's navigation SDK (com.amap.api.navi): the navigation engine. Routes are computed from
// the points alone (straight legs from the start through the waypoints to the end, great-circle lengths,
// times at a fixed average speed); guidance follows the device position from Android's LocationManager
// (last known fix of gps, network and passive), once a second. Every callback runs on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** Route error: no start point given and no device position known. */
    static final int ERROR_START_POINT = 3;
    /** Route error: no end point given. */
    static final int ERROR_END_POINT = 6;
    /** The stand-in's average driving speed: 30 km/h, in metres per second. */
    static final double AVERAGE_SPEED = 30000.0 / 3600.0;
    /** A route point counts as reached within this many metres. */
    static final double ARRIVAL_RADIUS = 30;
    static final long GUIDANCE_INTERVAL = 1000;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    /** Start, waypoints, end of the current route. */
    private final List<NaviLatLng> route = new ArrayList<>();
    private int wayPointCount;
    /** Index in route of the next point to reach during guidance. */
    private int next;
    private int routeId;
    private boolean navigating;
    private int naviType;
    private final Runnable guidance = new Runnable() {
        @Override
        public void run() {
            guide();
        }
    };

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    /** Stops guidance and drops the engine; the next getInstance makes a new one. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.listeners.clear();
            instance.handler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    /** Adds a listener; it hears onInitNaviSuccess once the engine is ready (on the main looper). */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    /**
     * A strategy code for the route preferences (a bit per flag in this stand-in; its straight routes
     * do not depend on it).
     *
     * @throws IllegalArgumentException when highways are both avoided and preferred
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            throw new IllegalArgumentException("highways can't be both avoided and preferred");
        }
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * Calculates a driving route from the first start point (or the device position when from is
     * empty) through the waypoints to the first end point; the result reaches the listeners.
     *
     * @return false when the route can't be calculated (the listeners hear onCalculateRouteFailure)
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        // The strategy argument is ignored here, so every strategy gives the same straight route
        // through the given points, unlike the SDK, where the strategy chooses among roads and can
        // give several routes.
        NaviLatLng start = from != null && !from.isEmpty() ? from.get(0) : devicePosition();
        if (to == null || to.isEmpty() || to.get(0) == null) {
            fail(ERROR_END_POINT);
            return false;
        }
        if (start == null) {
            fail(ERROR_START_POINT);
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) {
            for (NaviLatLng point : wayPoints) {
                if (point != null) {
                    points.add(point);
                }
            }
        }
        points.add(to.get(0));
        setRoute(points, points.size() - 2);
        return true;
    }

    /**
     * Calculates the route again from the device position through the points not yet reached. The
     * listeners hear of a new route only when it differs from the current one.
     *
     * @return false when there is no route, or no point of it is left to reach
     */
    public boolean reCalculateRoute(int strategy) {
        if (route.isEmpty()) {
            return false;
        }
        int firstRemaining = Math.max(next, 1);
        if (firstRemaining >= route.size()) {
            return false;
        }
        NaviLatLng start = devicePosition();
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start != null ? start : route.get(firstRemaining - 1));
        points.addAll(route.subList(firstRemaining, route.size()));
        if (!points.equals(route)) {
            int remainingWayPoints = Math.max(0, wayPointCount - (firstRemaining - 1));
            setRoute(points, remainingWayPoints);
        }
        return true;
    }

    /**
     * Starts guidance along the calculated route: onStartNavi, then each second onLocationChange and
     * onNaviInfoUpdate from the device position, onArrivedWayPoint and finally onArriveDestination.
     *
     * @return false when no route has been calculated
     */
    public boolean startNavi(final int naviType) {
        if (route.isEmpty()) {
            return false;
        }
        // naviType is only stored and passed on to listeners: guidance always follows the device
        // position, so an emulated run never moves along the route by itself and onEndEmulatorNavi
        // is never sent, unlike the SDK's emulator mode.
        this.naviType = naviType;
        navigating = true;
        handler.removeCallbacks(guidance);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onStartNavi(naviType);
                }
            }
        });
        handler.postDelayed(guidance, GUIDANCE_INTERVAL);
        return true;
    }

    public void stopNavi() {
        navigating = false;
        handler.removeCallbacks(guidance);
    }

    private void setRoute(List<NaviLatLng> points, int wayPoints) {
        route.clear();
        route.addAll(points);
        wayPointCount = wayPoints;
        next = 1;
        final int id = ++routeId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess(new int[]{id});
                    listener.onCalculateRouteSuccess(new AMapCalcRouteResult(0, new int[]{id}));
                }
            }
        });
    }

    private void fail(final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteFailure(errorCode);
                    listener.onCalculateRouteFailure(new AMapCalcRouteResult(errorCode, new int[0]));
                }
            }
        });
    }

    /** One guidance step at the device position. */
    private void guide() {
        if (!navigating) {
            return;
        }
        // Each step only checks whether the next route point is near, never whether the device has
        // left the route, so no automatic recalculation or onReCalculateRouteForYaw happens and no
        // navigation text is sent, unlike the SDK.
        Location fix = lastKnown();
        if (fix != null) {
            NaviLatLng here = new NaviLatLng(fix.getLatitude(), fix.getLongitude());
            List<AMapNaviListener> current = new ArrayList<>(listeners);
            AMapNaviLocation location = new AMapNaviLocation(here, fix.getSpeed() * 3.6f, fix.getTime());
            for (AMapNaviListener listener : current) {
                listener.onLocationChange(location);
            }
            while (navigating && next < route.size() && metres(here, route.get(next)) <= ARRIVAL_RADIUS) {
                boolean end = next == route.size() - 1;
                if (end) {
                    navigating = false;
                    for (AMapNaviListener listener : current) {
                        listener.onArriveDestination();
                    }
                    return;
                }
                int wayPoint = next - 1;
                next++;
                for (AMapNaviListener listener : current) {
                    listener.onArrivedWayPoint(wayPoint);
                }
            }
            if (!navigating) {
                return;
            }
            double toNext = metres(here, route.get(next));
            double toEnd = toNext;
            for (int i = next + 1; i < route.size(); i++) {
                toEnd += metres(route.get(i - 1), route.get(i));
            }
            NaviInfo info = new NaviInfo(naviType, Math.round(fix.getSpeed() * 3.6f), (int) Math.round(toNext),
                    (int) Math.round(toNext / AVERAGE_SPEED), (int) Math.round(toEnd),
                    (int) Math.round(toEnd / AVERAGE_SPEED));
            for (AMapNaviListener listener : current) {
                listener.onNaviInfoUpdate(info);
            }
        }
        if (navigating) {
            handler.postDelayed(guidance, GUIDANCE_INTERVAL);
        }
    }

    private NaviLatLng devicePosition() {
        Location fix = lastKnown();
        return fix == null ? null : new NaviLatLng(fix.getLatitude(), fix.getLongitude());
    }

    /** The newest last-known fix of the gps, network and passive providers, or null. */
    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                    LocationManager.PASSIVE_PROVIDER}) {
                Location candidate = manager.getLastKnownLocation(provider);
                if (candidate != null && (best == null || candidate.getTime() > best.getTime())) {
                    best = candidate;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private static double metres(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
