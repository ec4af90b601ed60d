/*
 * Dagger factory for AppSelectViewModel's key-set entry. get() and provide() both return
 * KeyModule.provide(), which always yields true. create() returns one shared instance kept in a
 * nested holder class.
 */
package com.gartevia.invis.presentation.appselect;

import dagger.internal.Factory;

public final class AppSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppSelectViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding the instance in a nested class delays its creation until the first create() call.
   */
  private static final class InstanceHolder {
    private static final AppSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
