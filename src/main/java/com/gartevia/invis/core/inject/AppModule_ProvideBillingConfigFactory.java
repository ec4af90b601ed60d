/*
 * Supplies a BillingConfig to Dagger: get() asks the Context provider on each call and passes the
 * Context through the static provideBillingConfig to AppModule's INSTANCE.
 */
package com.gartevia.invis.core.inject;

import android.content.Context;

import com.gartevia.billing.BillingConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingConfigFactory implements Factory<BillingConfig> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideBillingConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingConfig get() {
    return provideBillingConfig(contextProvider.get());
  }

  public static AppModule_ProvideBillingConfigFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideBillingConfigFactory(contextProvider);
  }

  public static BillingConfig provideBillingConfig(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands null to a caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBillingConfig(context));
  }
}
