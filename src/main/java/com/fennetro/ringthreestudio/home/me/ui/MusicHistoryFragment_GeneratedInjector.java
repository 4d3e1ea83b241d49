/*
 * Declares the one injection method that FragmentC implements for MusicHistoryFragment.
 */
package com.fennetro.ringthreestudio.home.me.ui;

/**
 * The component is cast to this type so that its owner can be injected.
 */
public interface MusicHistoryFragment_GeneratedInjector {
  void injectMusicHistoryFragment();
}
