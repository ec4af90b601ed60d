/*
 * Declares the call a component uses to fill the injected fields of a FloatService.
 */
package com.gartevia.invis.service;

public interface FloatService_GeneratedInjector {
  void injectFloatService(FloatService floatService);
}
