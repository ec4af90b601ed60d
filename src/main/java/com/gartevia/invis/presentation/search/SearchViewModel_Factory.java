/*
 * Creates a SearchViewModel from a SavedStateHandle and an InvisRepository, both obtained through
 * providers only when get is called. create wraps the two providers, and get resolves them and
 * passes the values to newInstance, which calls the constructor. Nothing is cached, so each get
 * returns a new view model.
 */
package com.gartevia.invis.presentation.search;

import androidx.lifecycle.SavedStateHandle;

import com.gartevia.invis.core.data.db.InvisRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InvisRepository> invisRepositoryProvider;

  public SearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InvisRepository> invisRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.invisRepositoryProvider = invisRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // The handle is resolved before the repository, matching the constructor's parameter order; a
    // mismatch in types would fail to compile.
    return newInstance(savedStateHandleProvider.get(), invisRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InvisRepository> invisRepositoryProvider) {
    return new SearchViewModel_Factory(savedStateHandleProvider, invisRepositoryProvider);
  }

  public static SearchViewModel newInstance(SavedStateHandle savedStateHandle,
      InvisRepository invisRepository) {
    return new SearchViewModel(savedStateHandle, invisRepository);
  }
}
