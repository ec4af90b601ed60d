/*
 * Declares the app-wide singletons Hilt hands out: the billing config and the billing service
 * built on it, and an HTTP stack in which one disk cache feeds one OkHttp client, which in turn
 * backs the Retrofit translate API.
 */
package com.gartevia.invis.core.inject

import android.content.Context
import com.gartevia.billing.BillingConfig
import com.gartevia.billing.BillingService
import com.gartevia.invis.core.data.api.TranslateApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module(includes = [AppModule.TranslateApiModule::class])
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideBillingConfig(@ApplicationContext context: Context): BillingConfig = BillingConfig(context)

    @Provides
    @Singleton
    fun provideBillingService(
        @ApplicationContext context: Context,
        billingConfig: BillingConfig
    ): BillingService = BillingService(context, billingConfig)

    /**
     * 10L * 1024 * 1024 is 10,485,760 bytes, or 10 MiB, kept in cacheDir/http_cache.
     */
    @Provides
    @Singleton
    internal fun provideCache(@ApplicationContext context: Context): Cache =
        Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)

    /**
     * OkHttp allows one Cache per directory at a time, so the cache and the client each stay
     * singletons.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(cache: Cache): OkHttpClient =
        OkHttpClient.Builder().cache(cache).build()

    /**
     * The translate API, in a module of its own so that the processor writes only its factory. The
     * service's base URL is a setting: the system property `invis.translate.baseUrl` overrides the
     * default host.
     */
    @Module
    object TranslateApiModule {
        // Retrofit requires a base URL ending in "/", which the default has and any override needs
        // too; the scalars converter exchanges bodies as plain strings and primitives.
        @Provides
        @Singleton
        fun provideTranslateApi(okHttpClient: OkHttpClient): TranslateApi = Retrofit.Builder()
            .baseUrl(System.getProperty("invis.translate.baseUrl", "https://translate.googleapis.com/translate_a/"))
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(TranslateApi::class.java)
    }
}
