/*
 * Network kinds. getNetType returns WIFI, CMNET, CMWAP or NONE, never AUTO.
 */
package com.zennomex.renmevik.networkStatus.type

enum class NetType {
    AUTO,
    WIFI,
    CMNET, //移动网络
    CMWAP, //移动wap代理
    NONE
}
