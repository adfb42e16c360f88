/*
 * Supplies ParkRepository instances to the injection graph: create() always returns one shared
 * factory, and its get() constructs a new repository on every call.
 */
package com.zennomex.renmevik.passenger.data.repository;

import dagger.internal.Factory;

public final class ParkRepository_Factory implements Factory<ParkRepository> {
  private static final ParkRepository_Factory INSTANCE = new ParkRepository_Factory();

  @Override
  public ParkRepository get() {
    return new ParkRepository();
  }

  public static Factory<ParkRepository> create() {
    return INSTANCE;
  }
}
