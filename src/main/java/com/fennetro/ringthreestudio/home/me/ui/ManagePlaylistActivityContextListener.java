/*
 * Injects the manage playlist activity through its Hilt component once its context is available.
 * It uses the owner's public injected flag to run only once.
 */
package com.fennetro.ringthreestudio.home.me.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ManagePlaylistActivityContextListener implements OnContextAvailableListener {
  public final Hilt_ManagePlaylistActivity owner;

  public ManagePlaylistActivityContextListener(Hilt_ManagePlaylistActivity owner) {
    this.owner = owner;
  }

  // Injects the activity once, as soon as its context is available.
  @Override
  public final void onContextAvailable(Context context) {
    // Setting the flag first makes any further callback a no-op, even if injection throws.
    if (!owner.injected) {
      owner.injected = true;
      ((ManagePlaylistActivity_GeneratedInjector) owner.generatedComponent()).injectManagePlaylistActivity();
    }
  }
}
