/*
 * Hilt_DiscoverFrag.inject casts its component to this and calls injectDiscoverFrag once.
 */
package com.fennetro.ringthreestudio.home.discover;

/**
 * The component is cast to this type so that its owner can be injected.
 */
public interface DiscoverFrag_GeneratedInjector {
  void injectDiscoverFrag();
}
