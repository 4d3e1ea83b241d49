/*
 * Interface the activity component is cast to for its one-time injection.
 */
package com.fennetro.ringthreestudio.pro;

public interface ProPlaylistAct_GeneratedInjector {
  void injectProPlaylistAct();
}
