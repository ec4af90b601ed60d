/*
 * Dagger factory for InvisViewModel's key-set entry. get() and provide() both return
 * KeyModule.provide(), which always yields true. create() returns one shared instance kept in a
 * nested holder class.
 */
package com.gartevia.invis.presentation;

import dagger.internal.Factory;

public final class InvisViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InvisViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvisViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised by the JVM only when create() first touches it, so the single
   * instance is built on first use.
   */
  private static final class InstanceHolder {
    private static final InvisViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvisViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
