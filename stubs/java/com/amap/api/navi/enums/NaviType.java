// Stand-in for AMap's navigation SDK (com.amap.api.navi.enums): kinds of guidance.
package com.amap.api.navi.enums;

public class NaviType {
    /** Guidance from the device's real position. */
    public static final int GPS = 1;
}
