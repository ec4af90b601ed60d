/*
 * Ties MessageListViewModel into Hilt's view model maps: the abstract binding stores the instance
 * as a ViewModel keyed lazily by its class, and KeyModule records the same key with the value true
 * so the class is known as injectable.
 */
package com.gartevia.invis.presentation.messagelist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class MessageListViewModel_HiltModules {
  private MessageListViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MessageListViewModel.class)
    public abstract ViewModel binds(MessageListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MessageListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
