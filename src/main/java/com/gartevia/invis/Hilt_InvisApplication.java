/*
 * Gives InvisApplication its Hilt singleton component and injects it. The component manager holds
 * a supplier that builds the component around this application, generatedComponent asks the
 * manager for it, and onCreate injects through it once.
 */
package com.gartevia.invis;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt base of the @HiltAndroidApp InvisApplication: it owns the singleton component and
 * injects the application in onCreate before the super call.
 */
public abstract class Hilt_InvisApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerInvisApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_InvisApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // InvisApplication's onCreate reaches here through its super call, so its fields are set
    // before that call returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes repeated calls inject only once.
    if (!injected) {
      injected = true;
      ((InvisApplication_GeneratedInjector) generatedComponent()).injectInvisApplication(UnsafeCasts.<InvisApplication>unsafeCast(this));
    }
  }
}
