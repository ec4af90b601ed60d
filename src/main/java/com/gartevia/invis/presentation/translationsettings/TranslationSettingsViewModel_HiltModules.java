/*
 * Registers TranslationSettingsViewModel with Hilt's view-model lookup through two modules, both
 * keyed by the view model's class. BindsModule binds the instance as a ViewModel in one map, and
 * KeyModule adds the same key to a key set with the value true. Neither the outer class nor the
 * nested classes can be instantiated.
 */
package com.gartevia.invis.presentation.translationsettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class TranslationSettingsViewModel_HiltModules {
  private TranslationSettingsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TranslationSettingsViewModel.class)
    public abstract ViewModel binds(TranslationSettingsViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TranslationSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
