/*
 * Builds a PurchaseViewModel from seven dependencies, each held behind a javax.inject.Provider so
 * nothing is resolved until a view model is requested. The injector hands the providers to create
 * or the constructor. Each get call then pulls one value from every provider and passes them to
 * newInstance, which runs the PurchaseViewModel constructor. The factory keeps no instance of its
 * own, so every get yields a new view model.
 */
package com.gartevia.invis.presentation.purchase;

import androidx.lifecycle.SavedStateHandle;

import com.gartevia.billing.BillingConfig;
import com.gartevia.invis.core.config.RemoteConfig;
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.invis.domain.usecase.billing.GetPurchaseStatusUseCase;
import com.gartevia.invis.domain.usecase.billing.PurchaseUseCase;
import com.gartevia.invis.domain.usecase.billing.QueryProductDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  /**
   * Providers are stored instead of resolved values, so each binding's own scope decides whether
   * get receives a shared object or a new one.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider;

  private final Provider<PurchaseUseCase> purchaseUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<GetPurchaseStatusUseCase> getPurchaseStatusUseCaseProvider;

  private final Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider;

  /**
   * Every parameter has a distinct Provider type, so swapping two arguments here or in create
   * fails to compile instead of silently wiring the wrong dependency.
   */
  public PurchaseViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<GetPurchaseStatusUseCase> getPurchaseStatusUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.queryProductDetailUseCaseProvider = queryProductDetailUseCaseProvider;
    this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.getPurchaseStatusUseCaseProvider = getPurchaseStatusUseCaseProvider;
    this.getBillingStatusUseCaseProvider = getBillingStatusUseCaseProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Java evaluates the arguments left to right, in the constructor's parameter order; if any
    // provider throws, the later providers are not consulted and no view model is built.
    return newInstance(savedStateHandleProvider.get(), queryProductDetailUseCaseProvider.get(), purchaseUseCaseProvider.get(), remoteConfigProvider.get(), billingConfigProvider.get(), getPurchaseStatusUseCaseProvider.get(), getBillingStatusUseCaseProvider.get());
  }

  /**
   * Static entry point with the same parameters as the constructor, so callers obtain a factory
   * without naming the constructor.
   */
  public static PurchaseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<GetPurchaseStatusUseCase> getPurchaseStatusUseCaseProvider,
      Provider<GetBillingStatusUseCase> getBillingStatusUseCaseProvider) {
    return new PurchaseViewModel_Factory(savedStateHandleProvider, queryProductDetailUseCaseProvider, purchaseUseCaseProvider, remoteConfigProvider, billingConfigProvider, getPurchaseStatusUseCaseProvider, getBillingStatusUseCaseProvider);
  }

  /**
   * Builds from values that are already resolved, bypassing providers; get delegates here, so a
   * change to the PurchaseViewModel constructor needs matching edits here, in the fields, and in
   * both provider parameter lists.
   */
  public static PurchaseViewModel newInstance(SavedStateHandle savedStateHandle,
      QueryProductDetailUseCase queryProductDetailUseCase, PurchaseUseCase purchaseUseCase,
      RemoteConfig remoteConfig, BillingConfig billingConfig,
      GetPurchaseStatusUseCase getPurchaseStatusUseCase,
      GetBillingStatusUseCase getBillingStatusUseCase) {
    return new PurchaseViewModel(savedStateHandle, queryProductDetailUseCase, purchaseUseCase, remoteConfig, billingConfig, getPurchaseStatusUseCase, getBillingStatusUseCase);
  }
}
