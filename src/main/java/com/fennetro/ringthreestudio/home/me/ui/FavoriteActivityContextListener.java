/*
 * Injects the favorite activity through its Hilt component when the activity's context becomes
 * available. The listener reads and sets the activity's public injected flag, so injection happens
 * only once.
 */
package com.fennetro.ringthreestudio.home.me.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class FavoriteActivityContextListener implements OnContextAvailableListener {
  public final Hilt_FavoriteActivity owner;

  public FavoriteActivityContextListener(Hilt_FavoriteActivity owner) {
    this.owner = owner;
  }

  // Injects the activity once, as soon as its context is available.
  @Override
  public final void onContextAvailable(Context context) {
    // The flag is set before injecting, so a repeat callback does nothing. A component that
    // doesn't implement the injector interface fails the cast.
    if (!owner.injected) {
      owner.injected = true;
      ((FavoriteActivity_GeneratedInjector) owner.generatedComponent()).injectFavoriteActivity();
    }
  }
}
