/*
 * Cast target for the activity's component, used to inject it.
 */
package com.fennetro.ringthreestudio.ytplayer.ui;

/**
 * The component is cast to this type so that its owner can be injected.
 */
public interface YTPlayerAct_GeneratedInjector {
  void injectYTPlayerAct();
}
