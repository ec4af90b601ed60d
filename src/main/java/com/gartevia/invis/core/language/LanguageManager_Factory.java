/*
 * Supplies LanguageManager instances to Dagger: get() asks the LocalConfig provider on each call
 * and passes the result to newInstance, which calls the LanguageManager constructor directly.
 */
package com.gartevia.invis.core.language;

import com.gartevia.invis.core.config.LocalConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageManager_Factory implements Factory<LanguageManager> {
  private final Provider<LocalConfig> localConfigProvider;

  public LanguageManager_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public LanguageManager get() {
    return newInstance(localConfigProvider.get());
  }

  public static LanguageManager_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new LanguageManager_Factory(localConfigProvider);
  }

  public static LanguageManager newInstance(LocalConfig localConfig) {
    // No null check wraps this result, because a constructor call can never yield null.
    return new LanguageManager(localConfig);
  }
}
