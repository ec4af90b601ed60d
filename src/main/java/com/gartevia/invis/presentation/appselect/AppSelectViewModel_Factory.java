/*
 * Builds AppSelectViewModel instances from two providers, one for BulletRepository and one for
 * GetInstallAppsUseCase, stored once in final fields. Each get() resolves both providers and
 * passes the results to newInstance, which calls the view model constructor. create() builds the
 * factory from the same pair of providers.
 */
package com.gartevia.invis.presentation.appselect;

import com.gartevia.invis.core.data.db.BulletRepository;
import com.gartevia.invis.domain.usecase.appmanager.GetInstallAppsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSelectViewModel_Factory implements Factory<AppSelectViewModel> {
  private final Provider<BulletRepository> bulletRepositoryProvider;

  private final Provider<GetInstallAppsUseCase> getInstallAppsUseCaseProvider;

  public AppSelectViewModel_Factory(Provider<BulletRepository> bulletRepositoryProvider,
      Provider<GetInstallAppsUseCase> getInstallAppsUseCaseProvider) {
    this.bulletRepositoryProvider = bulletRepositoryProvider;
    this.getInstallAppsUseCaseProvider = getInstallAppsUseCaseProvider;
  }

  @Override
  public AppSelectViewModel get() {
    // Both providers are queried again on every call, so sharing of the repository or use case
    // between view models depends on their scopes, not on this factory.
    return newInstance(bulletRepositoryProvider.get(), getInstallAppsUseCaseProvider.get());
  }

  public static AppSelectViewModel_Factory create(
      Provider<BulletRepository> bulletRepositoryProvider,
      Provider<GetInstallAppsUseCase> getInstallAppsUseCaseProvider) {
    return new AppSelectViewModel_Factory(bulletRepositoryProvider, getInstallAppsUseCaseProvider);
  }

  public static AppSelectViewModel newInstance(BulletRepository bulletRepository,
      GetInstallAppsUseCase getInstallAppsUseCase) {
    return new AppSelectViewModel(bulletRepository, getInstallAppsUseCase);
  }
}
