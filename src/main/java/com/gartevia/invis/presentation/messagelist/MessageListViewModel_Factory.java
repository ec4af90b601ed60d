/*
 * Assembles MessageListViewModel from nine injected dependencies: saved state, the repository, the
 * ads manager, local and remote config, the billing-status use case, billing config, the translate
 * use case and the target-language use case. The constructor stores each dependency as a Provider
 * in a final field. get() asks every provider once and passes the results, in that same order, to
 * newInstance, which calls the view model constructor. create() only wraps the constructor, and
 * newInstance serves callers that already hold the nine objects.
 */
package com.gartevia.invis.presentation.messagelist;

import androidx.lifecycle.SavedStateHandle;

import com.gartevia.billing.BillingConfig;
import com.gartevia.invis.core.ads.AdsManager;
import com.gartevia.invis.core.config.LocalConfig;
import com.gartevia.invis.core.config.RemoteConfig;
import com.gartevia.invis.core.data.db.InvisRepository;
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.invis.domain.usecase.language.GetTargetLanguageUseCase;
import com.gartevia.invis.domain.usecase.translate.GetGoogleTranslateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no mutable state. After construction, only get() reads the fields, so one instance can be
 * reused for many view models.
 */
public final class MessageListViewModel_Factory implements Factory<MessageListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InvisRepository> invisRepositoryProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<GetGoogleTranslateUseCase> getGoogleTranslateUseCaseProvider;

  private final Provider<GetTargetLanguageUseCase> getTargetLanguageUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public MessageListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InvisRepository> invisRepositoryProvider, Provider<AdsManager> adsManagerProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<GetGoogleTranslateUseCase> getGoogleTranslateUseCaseProvider,
      Provider<GetTargetLanguageUseCase> getTargetLanguageUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.invisRepositoryProvider = invisRepositoryProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.getGoogleTranslateUseCaseProvider = getGoogleTranslateUseCaseProvider;
    this.getTargetLanguageUseCaseProvider = getTargetLanguageUseCaseProvider;
  }

  /**
   * All nine providers are invoked in parameter order. If any provider throws, the exception
   * propagates and no view model is built.
   */
  @Override
  public MessageListViewModel get() {
    // Each call returns a new instance.
    return newInstance(savedStateHandleProvider.get(), invisRepositoryProvider.get(), adsManagerProvider.get(), localConfigProvider.get(), remoteConfigProvider.get(), getBillingStatusUseCaseProvider.get(), billingConfigProvider.get(), getGoogleTranslateUseCaseProvider.get(), getTargetLanguageUseCaseProvider.get());
  }

  /**
   * Only forwards to the constructor, so calling it twice gives two separate factories.
   */
  public static MessageListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InvisRepository> invisRepositoryProvider,
      Provider<AdsManager> adsManagerProvider, Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<GetGoogleTranslateUseCase> getGoogleTranslateUseCaseProvider,
      Provider<GetTargetLanguageUseCase> getTargetLanguageUseCaseProvider) {
    return new MessageListViewModel_Factory(savedStateHandleProvider, invisRepositoryProvider, adsManagerProvider, localConfigProvider, remoteConfigProvider, getBillingStatusUseCaseProvider, billingConfigProvider, getGoogleTranslateUseCaseProvider, getTargetLanguageUseCaseProvider);
  }

  /**
   * Receives the nine objects directly, so no provider is consulted and the caller decides where
   * each comes from.
   */
  public static MessageListViewModel newInstance(SavedStateHandle savedStateHandle,
      InvisRepository invisRepository, AdsManager adsManager, LocalConfig localConfig,
      RemoteConfig remoteConfig, GetBillingStatusUseCase getBillingStatusUseCase,
      BillingConfig billingConfig, GetGoogleTranslateUseCase getGoogleTranslateUseCase,
      GetTargetLanguageUseCase getTargetLanguageUseCase) {
    return new MessageListViewModel(savedStateHandle, invisRepository, adsManager, localConfig, remoteConfig, getBillingStatusUseCase, billingConfig, getGoogleTranslateUseCase, getTargetLanguageUseCase);
  }
}
