/*
 * Registered by the Hilt_ArtistDetailAct constructor. On the first onContextAvailable it casts the
 * owner's component to ArtistDetailAct_GeneratedInjector and calls its inject method.
 */
package com.fennetro.ringthreestudio.act;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects its owner once, when the context becomes available.
 */
class ArtistDetailActContextListener implements OnContextAvailableListener {
  public final Hilt_ArtistDetailAct owner;

  public ArtistDetailActContextListener(Hilt_ArtistDetailAct owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The owner's flag turns every later call into a no-op.
    if (!owner.injected) {
      owner.injected = true;
      (((ArtistDetailAct_GeneratedInjector) owner.generatedComponent())).injectArtistDetailAct();
    }
  }
}
