/*
 * Injects the play history activity from its Hilt component when the context becomes available,
 * guarded by the owner's shared injected flag.
 */
package com.fennetro.ringthreestudio.home.me.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class PlayHistoryActivityContextListener implements OnContextAvailableListener {
  public final Hilt_PlayHistoryActivity owner;

  public PlayHistoryActivityContextListener(Hilt_PlayHistoryActivity owner) {
    this.owner = owner;
  }

  // Injects the activity once, as soon as its context is available.
  @Override
  public final void onContextAvailable(Context context) {
    // The flag is set before the cast and inject call, so repeated callbacks never inject again.
    if (!owner.injected) {
      owner.injected = true;
      ((PlayHistoryActivity_GeneratedInjector) owner.generatedComponent()).injectPlayHistoryActivity();
    }
  }
}
