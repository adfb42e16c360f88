/*
 * Callback for a location update: onChangeFinish receives the AMapLocation, while onChangeFailed
 * carries no data.
 */
package com.zennomex.renmevik.tingche.subjoin.city.inter

import com.amap.api.location.AMapLocation

/**
 * <p>
 * 定位信息更新完成监听
 */

interface OnLocationChangeFinishListener {
    fun onChangeFinish(location: AMapLocation)
    fun onChangeFailed()
}
