/*
 * Builds AppMessageListViewModel instances by holding one Provider for each of its six constructor
 * dependencies: the SavedStateHandle, the repository, billing and remote config, the
 * billing-status use case and the ads manager. The providers are stored once in final fields. Each
 * get() resolves all six and forwards them to newInstance, the only place in this class that calls
 * the view model constructor. create() is the static way to build the factory from the same six
 * providers.
 */
package com.gartevia.invis.presentation.appmessagelist;

import androidx.lifecycle.SavedStateHandle;

import com.gartevia.billing.BillingConfig;
import com.gartevia.invis.core.ads.AdsManager;
import com.gartevia.invis.core.config.RemoteConfig;
import com.gartevia.invis.core.data.db.InvisRepository;
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppMessageListViewModel_Factory implements Factory<AppMessageListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InvisRepository> invisRepositoryProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<AdsManager> adsManagerProvider;

  public AppMessageListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InvisRepository> invisRepositoryProvider,
      Provider<BillingConfig> billingConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.invisRepositoryProvider = invisRepositoryProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  /**
   * A new view model is built on every call; nothing is cached here, so reuse across configuration
   * changes has to come from the ViewModel store that asks for it.
   */
  @Override
  public AppMessageListViewModel get() {
    // The six arguments have different types, so the compiler rejects any order that does not
    // match newInstance's parameters.
    return newInstance(savedStateHandleProvider.get(), invisRepositoryProvider.get(), billingConfigProvider.get(), remoteConfigProvider.get(), getBillingStatusUseCaseProvider.get(), adsManagerProvider.get());
  }

  public static AppMessageListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InvisRepository> invisRepositoryProvider,
      Provider<BillingConfig> billingConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<AdsManager> adsManagerProvider) {
    return new AppMessageListViewModel_Factory(savedStateHandleProvider, invisRepositoryProvider, billingConfigProvider, remoteConfigProvider, getBillingStatusUseCaseProvider, adsManagerProvider);
  }

  /**
   * Also usable on its own, for example in tests, to build the view model straight from ready-made
   * dependencies without going through providers.
   */
  public static AppMessageListViewModel newInstance(SavedStateHandle savedStateHandle,
      InvisRepository invisRepository, BillingConfig billingConfig, RemoteConfig remoteConfig,
      GetBillingStatusUseCase getBillingStatusUseCase, AdsManager adsManager) {
    return new AppMessageListViewModel(savedStateHandle, invisRepository, billingConfig, remoteConfig, getBillingStatusUseCase, adsManager);
  }
}
