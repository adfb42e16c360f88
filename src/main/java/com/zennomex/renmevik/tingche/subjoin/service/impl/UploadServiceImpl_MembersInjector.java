/*
 * Sets the repository field of an existing UploadServiceImpl from a held Provider of
 * SubjoinRepository, letting construction and injection happen as separate steps.
 */
package com.zennomex.renmevik.tingche.subjoin.service.impl;

import com.zennomex.renmevik.tingche.subjoin.data.repository.SubjoinRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadServiceImpl_MembersInjector implements MembersInjector<UploadServiceImpl> {
  private final Provider<SubjoinRepository> repositoryProvider;

  public UploadServiceImpl_MembersInjector(Provider<SubjoinRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UploadServiceImpl> create(Provider<SubjoinRepository> repositoryProvider) {  
    return new UploadServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UploadServiceImpl instance) {  
    // Rejects a null target up front, so no repository is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again; two injected services receive the same repository only if
    // the provider returns a shared one.
    instance.repository = repositoryProvider.get();
  }
}
