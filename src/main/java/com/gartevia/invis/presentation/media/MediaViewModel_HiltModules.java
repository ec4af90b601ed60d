/*
 * Lists MediaViewModel for Hilt's view model injection: BindsModule maps the class key to the
 * bound instance as a ViewModel, and KeyModule contributes true under the same key so the class
 * shows up in the key set.
 */
package com.gartevia.invis.presentation.media;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class MediaViewModel_HiltModules {
  private MediaViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MediaViewModel.class)
    public abstract ViewModel binds(MediaViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MediaViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
