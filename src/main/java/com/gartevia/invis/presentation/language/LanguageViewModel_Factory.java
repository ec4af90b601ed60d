/*
 * Builds LanguageViewModel instances from three Provider fields. get() draws one value from each,
 * in the order local config, get-target-language use case, update-target-language use case, and
 * passes them to newInstance, which calls the constructor. create() wraps the constructor, and
 * newInstance lets a caller supply the three dependencies without providers.
 */
package com.gartevia.invis.presentation.language;

import com.gartevia.invis.core.config.LocalConfig;
import com.gartevia.invis.domain.usecase.language.GetTargetLanguageUseCase;
import com.gartevia.invis.domain.usecase.language.UpdateTargetLanguageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<GetTargetLanguageUseCase> getTargetLanguageUseCaseProvider;

  private final Provider<UpdateTargetLanguageUseCase> updateTargetLanguageUseCaseProvider;

  public LanguageViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<GetTargetLanguageUseCase> getTargetLanguageUseCaseProvider,
      Provider<UpdateTargetLanguageUseCase> updateTargetLanguageUseCaseProvider) {
    this.localConfigProvider = localConfigProvider;
    this.getTargetLanguageUseCaseProvider = getTargetLanguageUseCaseProvider;
    this.updateTargetLanguageUseCaseProvider = updateTargetLanguageUseCaseProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Every call yields a fresh LanguageViewModel. Any sharing of the three dependencies across
    // calls comes only from how the supplied providers behave.
    return newInstance(localConfigProvider.get(), getTargetLanguageUseCaseProvider.get(), updateTargetLanguageUseCaseProvider.get());
  }

  public static LanguageViewModel_Factory create(
      Provider<LocalConfig> localConfigProvider,
      Provider<GetTargetLanguageUseCase> getTargetLanguageUseCaseProvider,
      Provider<UpdateTargetLanguageUseCase> updateTargetLanguageUseCaseProvider) {
    return new LanguageViewModel_Factory(localConfigProvider, getTargetLanguageUseCaseProvider, updateTargetLanguageUseCaseProvider);
  }

  /**
   * Takes ready objects instead of providers, so nothing is looked up here.
   */
  public static LanguageViewModel newInstance(LocalConfig localConfig,
      GetTargetLanguageUseCase getTargetLanguageUseCase,
      UpdateTargetLanguageUseCase updateTargetLanguageUseCase) {
    return new LanguageViewModel(localConfig, getTargetLanguageUseCase, updateTargetLanguageUseCase);
  }
}
