/*
 * Injector interface the activity component is cast to, with one no-argument method.
 */
package com.fennetro.ringthreestudio.pro;

public interface HomeProAct_GeneratedInjector {
  void injectHomeProAct();
}
