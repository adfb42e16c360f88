/*
 * Sets the lifecycleProvider, context and userService fields of an existing
 * ModifyAutographPresenter from three providers kept since construction. create and the
 * constructor do nothing but store them. Values are pulled only inside injectMembers, and each
 * call to it asks every provider again.
 */
package com.zennomex.renmevik.user.presenter;

import android.content.Context;

import com.zennomex.renmevik.user.service.UserService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyAutographPresenter_MembersInjector
    implements MembersInjector<ModifyAutographPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public ModifyAutographPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<ModifyAutographPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new ModifyAutographPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(ModifyAutographPresenter instance) {
    // A null target throws NullPointerException immediately, so no provider is called for a call
    // that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter's fields are assigned directly and must therefore not be private. The order is
    // lifecycleProvider, context, userService.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.userService = userServiceProvider.get();
  }
}
