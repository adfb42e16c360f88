// Stand-in for AMap's navigation SDK (com.amap.api.navi.model): a service area ahead. The stand-in has no road data and
// never reports one; the type appears only in AMapNaviListener.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
