/*
 * Runs MainActivity's injection from the activity's context-available callback, using the owner's
 * public injected flag and component.
 */
package com.fennetro.ringthreestudio.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects its owner once, when the context becomes available.
 */
class MainActivityContextListener implements OnContextAvailableListener {
  public final Hilt_MainActivity owner;

  public MainActivityContextListener(Hilt_MainActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag is set before injecting, so any later callback skips injection.
    if (!owner.injected) {
      owner.injected = true;
      (((MainActivity_GeneratedInjector) owner.generatedComponent())).injectMainActivity();
    }
  }
}
