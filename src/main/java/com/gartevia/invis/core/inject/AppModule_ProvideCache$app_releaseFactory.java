/*
 * Supplies an OkHttp Cache to Dagger: get() asks the Context provider on each call and passes the
 * result through the static provide method to AppModule's INSTANCE.
 */
package com.gartevia.invis.core.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class AppModule_ProvideCache$app_releaseFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCache$app_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCache$app_release(contextProvider.get());
  }

  public static AppModule_ProvideCache$app_releaseFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCache$app_releaseFactory(contextProvider);
  }

  public static Cache provideCache$app_release(Context context) {
    // checkNotNullFromProvides rejects a null Cache with a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCache$app_release(context));
  }
}
