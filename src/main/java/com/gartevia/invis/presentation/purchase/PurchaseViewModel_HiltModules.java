/*
 * Registers PurchaseViewModel with Hilt's view model lookup. BindsModule puts the
 * PurchaseViewModel binding into a ViewModel map keyed by the class. KeyModule adds the same class
 * key to a key set, where the value true only marks membership. The private constructors keep the
 * holder classes from being instantiated.
 */
package com.gartevia.invis.presentation.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class PurchaseViewModel_HiltModules {
  private PurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PurchaseViewModel.class)
    public abstract ViewModel binds(PurchaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PurchaseViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
