/*
 * Fills four fields of an existing MyInfoPresenter from providers held since construction:
 * lifecycleProvider, context, uploadService and service. The UploadService comes from a separate
 * package, while UserService serves the service field. create and the constructor only store the
 * providers. Each injectMembers call invokes get() on all four providers again, in field order.
 */
package com.zennomex.renmevik.user.presenter;

import android.content.Context;

import com.zennomex.renmevik.tingche.subjoin.service.UploadService;
import com.zennomex.renmevik.user.service.UserService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInfoPresenter_MembersInjector implements MembersInjector<MyInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UploadService> uploadServiceProvider;

  private final Provider<UserService> serviceProvider;

  public MyInfoPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UploadService> uploadServiceProvider,
      Provider<UserService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.uploadServiceProvider = uploadServiceProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MyInfoPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UploadService> uploadServiceProvider,
      Provider<UserService> serviceProvider) {
    return new MyInfoPresenter_MembersInjector(
        lifecycleProvider, contextProvider, uploadServiceProvider, serviceProvider);
  }

  @Override
  public void injectMembers(MyInfoPresenter instance) {
    // Null is rejected with NullPointerException before any of the four providers is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they must not be private. uploadService is set before
    // service. If uploadServiceProvider throws, service is left unset.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.uploadService = uploadServiceProvider.get();
    instance.service = serviceProvider.get();
  }
}
