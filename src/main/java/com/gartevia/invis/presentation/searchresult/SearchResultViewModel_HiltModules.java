/*
 * Adds SearchResultViewModel to Hilt's view model registry. BindsModule supplies the ViewModel
 * binding under the class key, and KeyModule puts the same class key with the value true into the
 * key set. Removing either entry leaves the two maps out of step for this class.
 */
package com.gartevia.invis.presentation.searchresult;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SearchResultViewModel_HiltModules {
  private SearchResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SearchResultViewModel.class)
    public abstract ViewModel binds(SearchResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SearchResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
