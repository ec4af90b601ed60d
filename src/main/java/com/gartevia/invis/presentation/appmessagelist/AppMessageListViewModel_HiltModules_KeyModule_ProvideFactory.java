/*
 * Dagger factory for AppMessageListViewModel's key-set entry. get() and provide() both return
 * KeyModule.provide(), which always yields true. create() returns one shared instance kept in a
 * nested holder class.
 */
package com.gartevia.invis.presentation.appmessagelist;

import dagger.internal.Factory;

public final class AppMessageListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppMessageListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppMessageListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder only when create() first reads INSTANCE, so the shared factory
   * is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AppMessageListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppMessageListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
