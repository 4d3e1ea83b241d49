/*
 * Hilt_BottomVideoMoreDialog.inject casts its component to this and calls
 * injectBottomVideoMoreDialog once.
 */
package com.fennetro.ringthreestudio.dialog;

/**
 * The component is cast to this type so that its owner can be injected.
 */
public interface BottomVideoMoreDialog_GeneratedInjector {
  void injectBottomVideoMoreDialog();
}
