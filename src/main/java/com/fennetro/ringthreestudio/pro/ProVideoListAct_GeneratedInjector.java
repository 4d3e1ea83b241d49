/*
 * Injector type the activity's component is cast to before injection runs.
 */
package com.fennetro.ringthreestudio.pro;

public interface ProVideoListAct_GeneratedInjector {
  void injectProVideoListAct();
}
