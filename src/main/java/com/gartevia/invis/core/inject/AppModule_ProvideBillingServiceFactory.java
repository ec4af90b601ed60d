/*
 * Supplies a BillingService to Dagger from two providers, a Context and a BillingConfig. Both are
 * asked on every get() call, and the values are passed through the static provideBillingService to
 * AppModule's INSTANCE; create() and the constructor only store the providers.
 */
package com.gartevia.invis.core.inject;

import android.content.Context;

import com.gartevia.billing.BillingConfig;
import com.gartevia.billing.BillingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingServiceFactory implements Factory<BillingService> {
  private final Provider<Context> contextProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  public AppModule_ProvideBillingServiceFactory(Provider<Context> contextProvider,
      Provider<BillingConfig> billingConfigProvider) {
    this.contextProvider = contextProvider;
    this.billingConfigProvider = billingConfigProvider;
  }

  @Override
  public BillingService get() {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // BillingConfig provider.
    return provideBillingService(contextProvider.get(), billingConfigProvider.get());
  }

  public static AppModule_ProvideBillingServiceFactory create(Provider<Context> contextProvider,
      Provider<BillingConfig> billingConfigProvider) {
    return new AppModule_ProvideBillingServiceFactory(contextProvider, billingConfigProvider);
  }

  public static BillingService provideBillingService(Context context, BillingConfig billingConfig) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBillingService(context, billingConfig));
  }
}
