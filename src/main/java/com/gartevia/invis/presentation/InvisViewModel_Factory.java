/*
 * Builds InvisViewModel instances for Dagger by keeping one Provider per constructor dependency
 * and resolving all four each time get() runs. The providers are set once in the constructor and
 * the fields are final, so a factory is fixed to one set of sources. get() pulls a value from each
 * provider in constructor order and passes them to newInstance, which is the only place in this
 * class that calls the InvisViewModel constructor.
 */
package com.gartevia.invis.presentation;

import com.gartevia.billing.BillingConfig;
import com.gartevia.invis.core.ads.AdsManager;
import com.gartevia.invis.core.config.LocalConfig;
import com.gartevia.invis.domain.usecase.InitAppUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvisViewModel_Factory implements Factory<InvisViewModel> {
  private final Provider<InitAppUseCase> initAppUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<AdsManager> adsManagerProvider;

  public InvisViewModel_Factory(Provider<InitAppUseCase> initAppUseCaseProvider,
      Provider<LocalConfig> localConfigProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.initAppUseCaseProvider = initAppUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public InvisViewModel get() {
    // Every call asks each provider again, so whether two view models share an InitAppUseCase or
    // AdsManager depends on how those providers are scoped, not on this factory.
    return newInstance(initAppUseCaseProvider.get(), localConfigProvider.get(), billingConfigProvider.get(), adsManagerProvider.get());
  }

  /**
   * Static entry point used to wire the providers in; it adds nothing beyond the public
   * constructor.
   */
  public static InvisViewModel_Factory create(
      Provider<InitAppUseCase> initAppUseCaseProvider, Provider<LocalConfig> localConfigProvider,
      Provider<BillingConfig> billingConfigProvider, Provider<AdsManager> adsManagerProvider) {
    return new InvisViewModel_Factory(initAppUseCaseProvider, localConfigProvider, billingConfigProvider, adsManagerProvider);
  }

  public static InvisViewModel newInstance(InitAppUseCase initAppUseCase,
      LocalConfig localConfig, BillingConfig billingConfig, AdsManager adsManager) {
    return new InvisViewModel(initAppUseCase, localConfig, billingConfig, adsManager);
  }
}
