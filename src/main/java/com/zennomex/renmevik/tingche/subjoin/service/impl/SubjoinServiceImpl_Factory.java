/*
 * Builds SubjoinServiceImpl objects for Dagger: get constructs a new instance with the no-argument
 * constructor and passes it to the stored members injector, which sets its injected fields before
 * the instance is returned.
 */
package com.zennomex.renmevik.tingche.subjoin.service.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SubjoinServiceImpl_Factory implements Factory<SubjoinServiceImpl> {
  private final MembersInjector<SubjoinServiceImpl> subjoinServiceImplMembersInjector;

  public SubjoinServiceImpl_Factory(MembersInjector<SubjoinServiceImpl> subjoinServiceImplMembersInjector) {  
    this.subjoinServiceImplMembersInjector = subjoinServiceImplMembersInjector;
  }

  @Override
  public SubjoinServiceImpl get() {  
    // Each call yields a separate, already injected instance; this factory keeps no cached copy.
    return MembersInjectors.injectMembers(subjoinServiceImplMembersInjector, new SubjoinServiceImpl());
  }

  public static Factory<SubjoinServiceImpl> create(MembersInjector<SubjoinServiceImpl> subjoinServiceImplMembersInjector) {  
    return new SubjoinServiceImpl_Factory(subjoinServiceImplMembersInjector);
  }
}
