/*
 * Fills the lifecycleProvider, context and parkService fields of an existing LogoutPresenter from
 * three providers. The UserService provider is stored under the name parkServiceProvider.
 * Providers are only stored at construction, and each injectMembers call invokes get() on all of
 * them again.
 */
package com.zennomex.renmevik.user.presenter;

import android.content.Context;

import com.zennomex.renmevik.user.service.UserService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutPresenter_MembersInjector
    implements MembersInjector<LogoutPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> parkServiceProvider;

  public LogoutPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> parkServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.parkServiceProvider = parkServiceProvider;
  }

  public static MembersInjector<LogoutPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> parkServiceProvider) {
    return new LogoutPresenter_MembersInjector(
        lifecycleProvider, contextProvider, parkServiceProvider);
  }

  @Override
  public void injectMembers(LogoutPresenter instance) {
    // Null input is rejected with NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct writes require these fields to be visible in this package. The UserService value
    // lands in the presenter's parkService field.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.parkService = parkServiceProvider.get();
  }
}
