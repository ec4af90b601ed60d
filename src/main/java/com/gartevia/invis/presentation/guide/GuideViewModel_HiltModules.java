/*
 * Registers GuideViewModel with Hilt's ViewModel multibindings. BindsModule maps its class key to
 * the view model as a ViewModel. KeyModule maps the same class key to true in the key set, so the
 * key is present there as well.
 */
package com.gartevia.invis.presentation.guide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class GuideViewModel_HiltModules {
  private GuideViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(
        GuideViewModel.class
    )
    public abstract ViewModel binds(GuideViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(
        GuideViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
