/*
 * Builds a SettingsViewModel from a GetBillingStatusUseCase and a BillingConfig, each reached
 * through a provider. The injector gets the factory through create. Each later get call resolves
 * both providers and passes the values to newInstance, which runs the constructor. No instance is
 * retained between calls, and unlike the search and purchase factories no SavedStateHandle is
 * taken.
 */
package com.gartevia.invis.presentation.settings;

import com.gartevia.billing.BillingConfig;
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  public SettingsViewModel_Factory(
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<BillingConfig> billingConfigProvider) {
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.billingConfigProvider = billingConfigProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The arguments follow the SettingsViewModel constructor, with the billing status use case
    // first and the config second; if the first provider throws, the config is never resolved.
    return newInstance(getBillingStatusUseCaseProvider.get(), billingConfigProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<BillingConfig> billingConfigProvider) {
    return new SettingsViewModel_Factory(getBillingStatusUseCaseProvider, billingConfigProvider);
  }

  /**
   * Works without providers when both values are already at hand; a change to the
   * SettingsViewModel constructor needs matching edits here and in get.
   */
  public static SettingsViewModel newInstance(GetBillingStatusUseCase getBillingStatusUseCase,
      BillingConfig billingConfig) {
    return new SettingsViewModel(getBillingStatusUseCase, billingConfig);
  }
}
