package com.gartevia.invis.service

import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * The injecting base of the @AndroidEntryPoint FloatService, in the form Hilt generates for a
 * service: FloatService is injected once from its ServiceComponent, in onCreate before the super
 * call.
 */
abstract class BaseFloatService : NotificationService(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as FloatService_GeneratedInjector)
                .injectFloatService(UnsafeCasts.unsafeCast<FloatService>(this))
        }
    }
}
