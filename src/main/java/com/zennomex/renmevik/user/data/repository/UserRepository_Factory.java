/*
 * Provides UserRepository through its no-argument constructor; create() returns the shared
 * factory, yet each get() still makes a new repository.
 */
package com.zennomex.renmevik.user.data.repository;

import dagger.internal.Factory;

/**
 * The factory holds no state, so one shared instance is enough.
 */
public final class UserRepository_Factory implements Factory<UserRepository> {
  private static final UserRepository_Factory INSTANCE = new UserRepository_Factory();

  @Override
  public UserRepository get() {
    return new UserRepository();
  }

  public static Factory<UserRepository> create() {
    return INSTANCE;
  }
}
