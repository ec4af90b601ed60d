/*
 * Builds TranslationSettingsViewModel objects for Dagger from four dependencies. The constructor,
 * or the static create that wraps it, stores one Provider per dependency. get() asks each provider
 * for a value and forwards the four values to newInstance, which calls the view model's
 * constructor. newInstance can also be called directly when the dependencies are already in hand.
 * All fields are final and set once, so the factory holds no other state.
 */
package com.gartevia.invis.presentation.translationsettings;

import com.gartevia.billing.BillingConfig;
import com.gartevia.invis.core.config.LocalConfig;
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.invis.domain.usecase.language.GetTargetLanguageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslationSettingsViewModel_Factory implements Factory<TranslationSettingsViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<GetTargetLanguageUseCase> getTargetLanguageUseCaseProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  public TranslationSettingsViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<GetTargetLanguageUseCase> getTargetLanguageUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.getTargetLanguageUseCaseProvider = getTargetLanguageUseCaseProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  @Override
  public TranslationSettingsViewModel get() {
    // Providers are read in constructor-argument order on every call, so each get() makes a new
    // view model. Whether its dependencies are shared between view models depends on each
    // provider.
    return newInstance(localConfigProvider.get(), billingConfigProvider.get(), getTargetLanguageUseCaseProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  public static TranslationSettingsViewModel_Factory create(
      Provider<LocalConfig> localConfigProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<GetTargetLanguageUseCase> getTargetLanguageUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    // Each call makes a separate factory; nothing is cached here.
    return new TranslationSettingsViewModel_Factory(localConfigProvider, billingConfigProvider, getTargetLanguageUseCaseProvider, getBillingStatusUseCaseProvider);
  }

  public static TranslationSettingsViewModel newInstance(LocalConfig localConfig,
      BillingConfig billingConfig, GetTargetLanguageUseCase getTargetLanguageUseCase,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    return new TranslationSettingsViewModel(localConfig, billingConfig, getTargetLanguageUseCase, getBillingStatusUseCase);
  }
}
