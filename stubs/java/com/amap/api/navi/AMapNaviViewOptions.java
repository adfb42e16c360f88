// Stand-in for AMap's navigation SDK (com.amap.api.navi): settings of the navigation view.
package com.amap.api.navi;

import com.amap.api.navi.model.RouteOverlayOptions;

public class AMapNaviViewOptions {
    private boolean autoChangeZoom;
    private boolean autoLockCar;
    private RouteOverlayOptions routeOverlayOptions;
    private boolean screenAlwaysBright;
    private boolean cameraBubbleShow;

    public boolean isAutoChangeZoom() { return autoChangeZoom; }

    public void setAutoChangeZoom(boolean autoChangeZoom) { this.autoChangeZoom = autoChangeZoom; }

    public boolean isAutoLockCar() { return autoLockCar; }

    public void setAutoLockCar(boolean autoLockCar) { this.autoLockCar = autoLockCar; }

    public RouteOverlayOptions getRouteOverlayOptions() { return routeOverlayOptions; }

    public void setRouteOverlayOptions(RouteOverlayOptions options) { this.routeOverlayOptions = options; }

    public boolean isScreenAlwaysBright() { return screenAlwaysBright; }

    public void setScreenAlwaysBright(boolean screenAlwaysBright) { this.screenAlwaysBright = screenAlwaysBright; }

    public boolean isCameraBubbleShow() { return cameraBubbleShow; }

    public void setCameraBubbleShow(boolean cameraBubbleShow) { this.cameraBubbleShow = cameraBubbleShow; }
}
