/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean through one shared instance. create
 * returns the holder's INSTANCE, which the JVM initialises on first access of InstanceHolder, and
 * is thread-safe. get boxes the true value that KeyModule.provide returns.
 */
package com.gartevia.invis.presentation.searchresult;

import dagger.internal.Factory;

public final class SearchResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchResultViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SearchResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
