/*
 * Registers AppMessageListViewModel with Hilt's ViewModel multibindings. BindsModule adds the view
 * model to the ViewModel map under its class key. KeyModule adds the same class key with the value
 * true to the key set, so the view model's key is present there as well.
 */
package com.gartevia.invis.presentation.appmessagelist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AppMessageListViewModel_HiltModules {
  private AppMessageListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(
        AppMessageListViewModel.class
    )
    public abstract ViewModel binds(AppMessageListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(
        AppMessageListViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
