package com.fennetro.ringthreestudio.main;

/**
 * The component is cast to this type so that its owner can be injected.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity();
}
