/*
 * Declares the one injection call that SearchBaseActivityContextListener makes on its owner's
 * component.
 */
package com.fennetro.ringthreestudio.search.ui;

/**
 * The component is cast to this type so that its owner can be injected.
 */
public interface SearchBaseActivity_GeneratedInjector {
  void injectSearchBaseActivity();
}
