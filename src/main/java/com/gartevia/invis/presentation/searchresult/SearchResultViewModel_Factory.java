/*
 * Produces a SearchResultViewModel from a SavedStateHandle and an InvisRepository supplied through
 * providers. Callers obtain the factory with create or the constructor; get then resolves both
 * providers and passes the values to newInstance, which invokes the SearchResultViewModel
 * constructor. No view model is retained, so each get call builds a separate instance.
 */
package com.gartevia.invis.presentation.searchresult;

import androidx.lifecycle.SavedStateHandle;

import com.gartevia.invis.core.data.db.InvisRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultViewModel_Factory implements Factory<SearchResultViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InvisRepository> invisRepositoryProvider;

  public SearchResultViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InvisRepository> invisRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.invisRepositoryProvider = invisRepositoryProvider;
  }

  @Override
  public SearchResultViewModel get() {
    // Both values are resolved on every call; if the SavedStateHandle provider throws, the
    // repository provider is never reached.
    return newInstance(savedStateHandleProvider.get(), invisRepositoryProvider.get());
  }

  public static SearchResultViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InvisRepository> invisRepositoryProvider) {
    return new SearchResultViewModel_Factory(savedStateHandleProvider, invisRepositoryProvider);
  }

  /**
   * Takes ready values, so callers holding a handle and repository can build the view model
   * without providers.
   */
  public static SearchResultViewModel newInstance(SavedStateHandle savedStateHandle,
      InvisRepository invisRepository) {
    return new SearchResultViewModel(savedStateHandle, invisRepository);
  }
}
