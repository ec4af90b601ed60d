/*
 * Supplies an OkHttpClient to Dagger: get() asks the Cache provider on each call and passes that
 * Cache through the static provideOkHttpClient to AppModule's INSTANCE.
 */
package com.gartevia.invis.core.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Cache> cacheProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<Cache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(cacheProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(Provider<Cache> cacheProvider) {
    return new AppModule_ProvideOkHttpClientFactory(cacheProvider);
  }

  public static OkHttpClient provideOkHttpClient(Cache cache) {
    // A null client from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(cache));
  }
}
