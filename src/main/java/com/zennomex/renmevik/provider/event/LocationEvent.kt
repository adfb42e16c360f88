/*
 * Defines a location event type that carries no data.
 */
package com.zennomex.renmevik.provider.event

/**
 *@describe 定位广播
 */
class LocationEvent {

    constructor(){

    }

}
