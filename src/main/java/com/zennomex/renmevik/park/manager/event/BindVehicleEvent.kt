/*
 * Declares an empty event class whose instances carry nothing beyond their type.
 */
package com.zennomex.renmevik.park.manager.event

class BindVehicleEvent
