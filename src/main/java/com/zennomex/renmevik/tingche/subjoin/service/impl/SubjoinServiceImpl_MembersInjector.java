/*
 * Sets the repository field of an already constructed SubjoinServiceImpl from a stored Provider;
 * create and the constructor only capture that provider.
 */
package com.zennomex.renmevik.tingche.subjoin.service.impl;

import com.zennomex.renmevik.tingche.subjoin.data.repository.SubjoinRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjoinServiceImpl_MembersInjector implements MembersInjector<SubjoinServiceImpl> {
  private final Provider<SubjoinRepository> repositoryProvider;

  public SubjoinServiceImpl_MembersInjector(Provider<SubjoinRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SubjoinServiceImpl> create(Provider<SubjoinRepository> repositoryProvider) {  
    return new SubjoinServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SubjoinServiceImpl instance) {  
    // A null target fails with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per call, so whether instances share one repository depends on
    // that provider's scoping.
    instance.repository = repositoryProvider.get();
  }
}
