/*
 * Dagger calls get wherever a NetworkChangeEvent is injected; nothing is cached, so each injection
 * site receives its own object.
 */
package com.zennomex.renmevik.base.event;

import dagger.internal.Factory;

/**
 * Builds a NetworkChangeEvent with its no-arg constructor; each create() gives a new factory.
 */
public final class NetworkChangeEvent_Factory implements Factory<NetworkChangeEvent> {

  @Override
  public NetworkChangeEvent get() {
    return new NetworkChangeEvent();
  }

  public static Factory<NetworkChangeEvent> create() {
    return new NetworkChangeEvent_Factory();
  }
}
