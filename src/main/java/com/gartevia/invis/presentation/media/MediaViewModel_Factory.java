/*
 * Creates MediaViewModel objects by reading a SavedStateHandle and an InvisRepository from their
 * providers on each get() call and passing them to newInstance, which invokes the constructor.
 * create() is a static alias for the constructor.
 */
package com.gartevia.invis.presentation.media;

import androidx.lifecycle.SavedStateHandle;

import com.gartevia.invis.core.data.db.InvisRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaViewModel_Factory implements Factory<MediaViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InvisRepository> invisRepositoryProvider;

  public MediaViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InvisRepository> invisRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.invisRepositoryProvider = invisRepositoryProvider;
  }

  @Override
  public MediaViewModel get() {
    // The SavedStateHandle is taken from its provider at call time, so each view model receives
    // whatever handle that provider returns at that moment.
    return newInstance(savedStateHandleProvider.get(), invisRepositoryProvider.get());
  }

  public static MediaViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InvisRepository> invisRepositoryProvider) {
    return new MediaViewModel_Factory(savedStateHandleProvider, invisRepositoryProvider);
  }

  public static MediaViewModel newInstance(SavedStateHandle savedStateHandle,
      InvisRepository invisRepository) {
    return new MediaViewModel(savedStateHandle, invisRepository);
  }
}
