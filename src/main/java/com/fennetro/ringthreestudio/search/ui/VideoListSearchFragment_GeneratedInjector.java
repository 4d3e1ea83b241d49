/*
 * Declares the injection call that Hilt_VideoListSearchFragment makes on its component, taking the
 * fragment itself.
 */
package com.fennetro.ringthreestudio.search.ui;

/**
 * The component is cast to this type so that its owner can be injected.
 */
public interface VideoListSearchFragment_GeneratedInjector {
  void injectVideoListSearchFragment(VideoListSearchFragment videoListSearchFragment);
}
