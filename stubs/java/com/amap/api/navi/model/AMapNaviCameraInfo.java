// Stand-in for AMap's navigation SDK (com.amap.api.navi.model): a road camera ahead. The stand-in has no road data and
// never reports one; the type appears only in AMapNaviListener.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
