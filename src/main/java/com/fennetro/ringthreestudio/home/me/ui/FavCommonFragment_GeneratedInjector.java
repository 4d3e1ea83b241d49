/*
 * Declares the injection call that Hilt_FavCommonFragment makes on first attach.
 */
package com.fennetro.ringthreestudio.home.me.ui;

public interface FavCommonFragment_GeneratedInjector {
  void injectFavCommonFragment();
}
