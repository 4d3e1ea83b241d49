/*
 * Created by the Hilt_TopVideoListAct constructor. On the first onContextAvailable it casts the
 * owner's component to TopVideoListAct_GeneratedInjector and runs the injection.
 */
package com.fennetro.ringthreestudio.act;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects its owner once, when the context becomes available.
 */
class TopVideoListActContextListener implements OnContextAvailableListener {
  public final Hilt_TopVideoListAct owner;

  public TopVideoListActContextListener(Hilt_TopVideoListAct owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Checking and setting the owner's flag means injection runs only once per activity instance.
    if (!owner.injected) {
      owner.injected = true;
      (((TopVideoListAct_GeneratedInjector) owner.generatedComponent())).injectTopVideoListAct();
    }
  }
}
