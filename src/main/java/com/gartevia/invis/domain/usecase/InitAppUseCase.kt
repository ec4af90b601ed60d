/*
 * Starts app-wide services at launch: billing setup runs first, then remote config setup, each
 * through a single init call.
 */
package com.gartevia.invis.domain.usecase

import com.gartevia.invis.core.config.RemoteConfig
import com.gartevia.invis.domain.usecase.billing.InitBillingUseCase

import javax.inject.Inject

class InitAppUseCase @Inject constructor(
    private val initBillingUseCase: InitBillingUseCase,
    private val remoteConfig: RemoteConfig
) {
    fun init() {
        initBillingUseCase.init()
        remoteConfig.init()
    }
}
