/*
 * Declares the one injection call that RadioPlayingActContextListener makes on its owner's
 * component.
 */
package com.fennetro.ringthreestudio.radioplayer;

/**
 * The component is cast to this type so that its owner can be injected.
 */
public interface RadioPlayingAct_GeneratedInjector {
  void injectRadioPlayingAct();
}
