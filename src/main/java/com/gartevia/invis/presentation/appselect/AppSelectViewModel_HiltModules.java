/*
 * Registers AppSelectViewModel with Hilt's ViewModel multibindings. BindsModule maps its class key
 * to the view model as a ViewModel. KeyModule maps the same class key to true in the key set, so
 * the key is present there as well.
 */
package com.gartevia.invis.presentation.appselect;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AppSelectViewModel_HiltModules {
  private AppSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(
        AppSelectViewModel.class
    )
    public abstract ViewModel binds(AppSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(
        AppSelectViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
