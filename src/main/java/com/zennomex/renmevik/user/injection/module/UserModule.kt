/*
 * Binds the UserService interface to UserServiceImpl, so every injected UserService receives that
 * Dagger-built implementation.
 */
package com.zennomex.renmevik.user.injection.module

import com.zennomex.renmevik.user.service.UserService
import com.zennomex.renmevik.user.service.impl.UserServiceImpl

import dagger.Module
import dagger.Provides

@Module
class UserModule {

    @Provides
    fun providesUserService(service: UserServiceImpl): UserService {
        return service
    }
}
