/*
 * Holds the one no-argument inject method the activity component is cast to.
 */
package com.fennetro.ringthreestudio.pro;

public interface ProTopChartsPlaylistAct_GeneratedInjector {
  void injectProTopChartsPlaylistAct();
}
