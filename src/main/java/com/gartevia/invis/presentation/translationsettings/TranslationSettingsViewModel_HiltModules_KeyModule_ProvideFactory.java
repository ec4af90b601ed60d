/*
 * Exposes KeyModule.provide to Dagger as a Factory<Boolean>: get() boxes the result of the static
 * provide(), and create() always returns the one instance kept in InstanceHolder.
 */
package com.gartevia.invis.presentation.translationsettings;

import dagger.internal.Factory;

public final class TranslationSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TranslationSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TranslationSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is built when create() is first
   * called.
   */
  private static final class InstanceHolder {
    private static final TranslationSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TranslationSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
