/*
 * Builds GuideViewModel instances from a LocalConfig provider and a BulletRepository provider,
 * both stored once in final fields. Each get() resolves the two providers and passes them to
 * newInstance, which calls the view model constructor. create() is the static way to build the
 * factory.
 */
package com.gartevia.invis.presentation.guide;

import com.gartevia.invis.core.config.LocalConfig;
import com.gartevia.invis.core.data.db.BulletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideViewModel_Factory implements Factory<GuideViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<BulletRepository> bulletRepositoryProvider;

  public GuideViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<BulletRepository> bulletRepositoryProvider) {
    this.localConfigProvider = localConfigProvider;
    this.bulletRepositoryProvider = bulletRepositoryProvider;
  }

  @Override
  public GuideViewModel get() {
    // Both providers are asked again on every call, and the order here must match newInstance,
    // whose parameter types differ, so the compiler enforces it.
    return newInstance(localConfigProvider.get(), bulletRepositoryProvider.get());
  }

  public static GuideViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<BulletRepository> bulletRepositoryProvider) {
    return new GuideViewModel_Factory(localConfigProvider, bulletRepositoryProvider);
  }

  public static GuideViewModel newInstance(LocalConfig localConfig,
      BulletRepository bulletRepository) {
    return new GuideViewModel(localConfig, bulletRepository);
  }
}
