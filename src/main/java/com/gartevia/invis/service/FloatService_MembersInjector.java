/*
 * Sets five fields of an already constructed FloatService from providers. The constructor, or
 * create, stores one Provider per field. injectMembers asks each provider for a value and passes
 * it to a static inject method that writes the field directly, so those fields must be visible
 * from this package. Each static method can also be called alone to set one field. Code in
 * FloatService that runs before injectMembers sees these fields unset.
 */
package com.gartevia.invis.service;

import com.gartevia.billing.BillingConfig;
import com.gartevia.invis.core.config.LocalConfig;
import com.gartevia.invis.core.data.db.BulletRepository;
import com.gartevia.invis.core.data.db.InvisRepository;
import com.gartevia.invis.domain.usecase.translate.GetGoogleTranslateUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FloatService_MembersInjector implements MembersInjector<FloatService> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<InvisRepository> invisRepositoryProvider;

  private final Provider<BulletRepository> bulletRepositoryProvider;

  private final Provider<GetGoogleTranslateUseCase> translateUseCaseProvider;

  public FloatService_MembersInjector(Provider<LocalConfig> localConfigProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<InvisRepository> invisRepositoryProvider,
      Provider<BulletRepository> bulletRepositoryProvider,
      Provider<GetGoogleTranslateUseCase> translateUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.invisRepositoryProvider = invisRepositoryProvider;
    this.bulletRepositoryProvider = bulletRepositoryProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete type, and makes a new injector
   * on each call.
   */
  public static MembersInjector<FloatService> create(Provider<LocalConfig> localConfigProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<InvisRepository> invisRepositoryProvider,
      Provider<BulletRepository> bulletRepositoryProvider,
      Provider<GetGoogleTranslateUseCase> translateUseCaseProvider) {
    return new FloatService_MembersInjector(localConfigProvider, billingConfigProvider, invisRepositoryProvider, bulletRepositoryProvider, translateUseCaseProvider);
  }

  @Override
  public void injectMembers(FloatService instance) {
    // Fields are set in this fixed order; if a provider throws, the fields before it are already
    // assigned and the rest keep their previous values.
    injectLocalConfig(instance, localConfigProvider.get());
    injectBillingConfig(instance, billingConfigProvider.get());
    injectInvisRepository(instance, invisRepositoryProvider.get());
    injectBulletRepository(instance, bulletRepositoryProvider.get());
    injectTranslateUseCase(instance, translateUseCaseProvider.get());
  }

  /**
   * Each inject method overwrites its field with no null check, so passing null sets the field to
   * null.
   */
  public static void injectLocalConfig(FloatService instance, LocalConfig localConfig) {
    instance.localConfig = localConfig;
  }

  public static void injectBillingConfig(FloatService instance, BillingConfig billingConfig) {
    instance.billingConfig = billingConfig;
  }

  public static void injectInvisRepository(FloatService instance,
      InvisRepository invisRepository) {
    instance.invisRepository = invisRepository;
  }

  public static void injectBulletRepository(FloatService instance,
      BulletRepository bulletRepository) {
    instance.bulletRepository = bulletRepository;
  }

  public static void injectTranslateUseCase(FloatService instance,
      GetGoogleTranslateUseCase translateUseCase) {
    instance.translateUseCase = translateUseCase;
  }
}
