/*
 * Sets the userRepository field of a UserServiceImpl from a Dagger provider;
 * UserServiceImpl_Factory calls it on every service it creates.
 */
package com.zennomex.renmevik.user.service.impl;

import com.zennomex.renmevik.user.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserServiceImpl_MembersInjector implements MembersInjector<UserServiceImpl> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserServiceImpl_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<UserServiceImpl> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserServiceImpl_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(UserServiceImpl instance) {
    // A null target throws NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The repository is fetched from the provider on each call and is not held by this injector.
    instance.userRepository = userRepositoryProvider.get();
  }
}
