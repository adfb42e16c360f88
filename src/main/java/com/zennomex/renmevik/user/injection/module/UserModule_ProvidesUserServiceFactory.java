/*
 * Supplies a UserService by taking a UserServiceImpl from its provider and handing it to the
 * module's providesUserService method. The module and the provider are fixed when the factory is
 * built. Every get() call asks the provider again and calls the module again, and a null result is
 * rejected.
 */
package com.zennomex.renmevik.user.injection.module;

import com.zennomex.renmevik.user.service.UserService;
import com.zennomex.renmevik.user.service.impl.UserServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesUserServiceFactory implements Factory<UserService> {
  private final UserModule module;

  private final Provider<UserServiceImpl> serviceProvider;

  public UserModule_ProvidesUserServiceFactory(
      UserModule module, Provider<UserServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserService get() {
    // If providesUserService returns null, Preconditions.checkNotNull throws NullPointerException
    // with this message instead of passing null to the caller.
    return Preconditions.checkNotNull(
        module.providesUserService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(
      UserModule module, Provider<UserServiceImpl> serviceProvider) {
    return new UserModule_ProvidesUserServiceFactory(module, serviceProvider);
  }
}
