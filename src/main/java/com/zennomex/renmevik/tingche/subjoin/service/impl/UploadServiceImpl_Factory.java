/*
 * Dagger Factory for UploadServiceImpl that holds only its members injector. get() calls the
 * no-argument constructor and passes the object through the injector before returning it, so every
 * call produces a separately injected instance.
 */
package com.zennomex.renmevik.tingche.subjoin.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new UploadServiceImpl on every get(); the repository is set by the members injector
 * after construction.
 */
public final class UploadServiceImpl_Factory implements Factory<UploadServiceImpl> {
  private final MembersInjector<UploadServiceImpl> uploadServiceImplMembersInjector;

  public UploadServiceImpl_Factory(MembersInjector<UploadServiceImpl> uploadServiceImplMembersInjector) {  
    this.uploadServiceImplMembersInjector = uploadServiceImplMembersInjector;
  }

  @Override
  public UploadServiceImpl get() {  
    return MembersInjectors.injectMembers(uploadServiceImplMembersInjector, new UploadServiceImpl());
  }

  /**
   * Static creator that just wraps the injector; nothing is built until get() runs.
   */
  public static Factory<UploadServiceImpl> create(MembersInjector<UploadServiceImpl> uploadServiceImplMembersInjector) {  
    return new UploadServiceImpl_Factory(uploadServiceImplMembersInjector);
  }
}
