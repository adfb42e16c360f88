/*
 * Binds the PaymentService interface to PaymentServiceImpl, so every injected PaymentService field
 * receives an implementation that Dagger constructs itself.
 */
package com.zennomex.renmevik.payment.injection.module

import com.zennomex.renmevik.payment.service.PaymentService
import com.zennomex.renmevik.payment.service.impl.PaymentServiceImpl

import dagger.Module
import dagger.Provides

@Module
class PaymentModule {
    /**
     * 提供
     * @param paymentService PaymentServiceImpl
     * @return PaymentService
     */
    @Provides
    fun providerPaymentService(paymentService : PaymentServiceImpl) : PaymentService = paymentService
}
