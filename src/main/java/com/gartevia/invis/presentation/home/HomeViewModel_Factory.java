/*
 * Builds HomeViewModel instances for dependency injection from six Provider fields captured at
 * construction. get() pulls one value from each provider, in declaration order, and hands them to
 * newInstance, which calls the HomeViewModel constructor directly. create() is a static shortcut
 * for the constructor, and newInstance can be called on its own when the six dependencies are
 * already at hand. The object holds no state beyond the providers, so one factory can serve any
 * number of get() calls.
 */
package com.gartevia.invis.presentation.home;

import com.gartevia.billing.BillingConfig;
import com.gartevia.invis.core.config.LocalConfig;
import com.gartevia.invis.core.config.RemoteConfig;
import com.gartevia.invis.core.data.db.BulletRepository;
import com.gartevia.invis.core.data.db.InvisRepository;
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<BulletRepository> bulletRepositoryProvider;

  private final Provider<InvisRepository> invisRepositoryProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public HomeViewModel_Factory(Provider<BulletRepository> bulletRepositoryProvider,
      Provider<InvisRepository> invisRepositoryProvider,
      Provider<BillingConfig> billingConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.bulletRepositoryProvider = bulletRepositoryProvider;
    this.invisRepositoryProvider = invisRepositoryProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each provider is asked exactly once per call, so whether dependencies are shared between
    // view models depends on how those providers behave. The argument order must match the
    // newInstance parameter list.
    return newInstance(bulletRepositoryProvider.get(), invisRepositoryProvider.get(), billingConfigProvider.get(), remoteConfigProvider.get(), getBillingStatusUseCaseProvider.get(), localConfigProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<BulletRepository> bulletRepositoryProvider,
      Provider<InvisRepository> invisRepositoryProvider,
      Provider<BillingConfig> billingConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new HomeViewModel_Factory(bulletRepositoryProvider, invisRepositoryProvider, billingConfigProvider, remoteConfigProvider, getBillingStatusUseCaseProvider, localConfigProvider);
  }

  /**
   * Bypasses the providers, so the caller owns the choice and lifetime of every argument passed
   * in.
   */
  public static HomeViewModel newInstance(BulletRepository bulletRepository,
      InvisRepository invisRepository, BillingConfig billingConfig, RemoteConfig remoteConfig,
      GetBillingStatusUseCase getBillingStatusUseCase, LocalConfig localConfig) {
    return new HomeViewModel(bulletRepository, invisRepository, billingConfig, remoteConfig, getBillingStatusUseCase, localConfig);
  }
}
