/*
 * Declares the single injection hook the activity's component is cast to.
 */
package com.fennetro.ringthreestudio.pro;

public interface ProGenresPlaylistAct_GeneratedInjector {
  void injectProGenresPlaylistAct();
}
