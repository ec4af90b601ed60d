package com.gartevia.invis;

public interface InvisApplication_GeneratedInjector {
  /**
   * SingletonC implements this, so the application is injected from the singleton component.
   */
  void injectInvisApplication(InvisApplication invisApplication);
}
