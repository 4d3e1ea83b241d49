/*
 * Declares the single method the activity component must provide for that cast.
 */
package com.fennetro.ringthreestudio.act;

/**
 * The component is cast to this type so that its owner can be injected.
 */
public interface ArtistDetailAct_GeneratedInjector {
  void injectArtistDetailAct();
}
