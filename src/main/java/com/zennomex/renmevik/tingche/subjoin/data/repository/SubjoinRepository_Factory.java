/*
 * Builds SubjoinRepository objects: create always returns one shared factory, while its get makes
 * a new repository on every call.
 */
package com.zennomex.renmevik.tingche.subjoin.data.repository;

import dagger.internal.Factory;

public final class SubjoinRepository_Factory implements Factory<SubjoinRepository> {
  private static final SubjoinRepository_Factory INSTANCE = new SubjoinRepository_Factory();

  @Override
  public SubjoinRepository get() {
    return new SubjoinRepository();
  }

  public static Factory<SubjoinRepository> create() {
    return INSTANCE;
  }
}
