/*
 * Fills four fields of an existing PersonPerfectInformationPresenter from providers:
 * lifecycleProvider, context, service (a UserService) and uploadService. The constructor and
 * create only keep the providers. Values are fetched when injectMembers runs, and each run asks
 * every provider again. The order here differs from the MyInfo injector: service is set before
 * uploadService.
 */
package com.zennomex.renmevik.user.presenter;

import android.content.Context;

import com.zennomex.renmevik.tingche.subjoin.service.UploadService;
import com.zennomex.renmevik.user.service.UserService;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPerfectInformationPresenter_MembersInjector
    implements MembersInjector<PersonPerfectInformationPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> serviceProvider;

  private final Provider<UploadService> uploadServiceProvider;

  public PersonPerfectInformationPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> serviceProvider,
      Provider<UploadService> uploadServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  public static MembersInjector<PersonPerfectInformationPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> serviceProvider,
      Provider<UploadService> uploadServiceProvider) {
    return new PersonPerfectInformationPresenter_MembersInjector(
        lifecycleProvider, contextProvider, serviceProvider, uploadServiceProvider);
  }

  @Override
  public void injectMembers(PersonPerfectInformationPresenter instance) {
    // A null target fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly and must not be private. If a provider throws, every field
    // after it in this sequence stays as it was. For example, a failing serviceProvider leaves
    // uploadService untouched.
    instance.lifecycleProvider = lifecycleProvider.get();
    instance.context = contextProvider.get();
    instance.service = serviceProvider.get();
    instance.uploadService = uploadServiceProvider.get();
  }
}
