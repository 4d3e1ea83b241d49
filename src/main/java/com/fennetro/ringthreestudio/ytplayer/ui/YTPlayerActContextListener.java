/*
 * Context-available listener that performs the owner's one injection through its component.
 */
package com.fennetro.ringthreestudio.ytplayer.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects its owner once, when the context becomes available.
 */
class YTPlayerActContextListener implements OnContextAvailableListener {
  public final Hilt_YTPlayerAct owner;

  public YTPlayerActContextListener(Hilt_YTPlayerAct owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The flag is set before injecting, so a second dispatch for the same owner does nothing.
    if (!owner.injected) {
      owner.injected = true;
      (((YTPlayerAct_GeneratedInjector) owner.generatedComponent())).injectYTPlayerAct();
    }
  }
}
