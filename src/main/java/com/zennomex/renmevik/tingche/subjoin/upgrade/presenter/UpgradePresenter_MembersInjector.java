/*
 * Sets the context and service fields of an existing UpgradePresenter from two held Providers, so
 * the presenter can reach an Android Context and a SubjoinService after construction.
 */
package com.zennomex.renmevik.tingche.subjoin.upgrade.presenter;

import android.content.Context;

import com.zennomex.renmevik.tingche.subjoin.service.SubjoinService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradePresenter_MembersInjector implements MembersInjector<UpgradePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SubjoinService> serviceProvider;

  public UpgradePresenter_MembersInjector(
      Provider<Context> contextProvider, Provider<SubjoinService> serviceProvider) {  
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UpgradePresenter> create(
      Provider<Context> contextProvider, Provider<SubjoinService> serviceProvider) {  
    return new UpgradePresenter_MembersInjector(contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(UpgradePresenter instance) {  
    // A null presenter is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in order, context first; if the service provider throws, context has
    // already been assigned while service keeps its earlier value.
    instance.context = contextProvider.get();
    instance.service = serviceProvider.get();
  }
}
