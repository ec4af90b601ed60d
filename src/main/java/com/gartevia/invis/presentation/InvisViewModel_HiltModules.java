/*
 * Registers InvisViewModel with Hilt's ViewModel multibindings in two parts. BindsModule puts the
 * view model into the map of ViewModel bindings under its class key. KeyModule puts the same class
 * key with the value true into the key set, so the view model's key is present there as well.
 */
package com.gartevia.invis.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class InvisViewModel_HiltModules {
  private InvisViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(
        InvisViewModel.class
    )
    public abstract ViewModel binds(InvisViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(
        InvisViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
