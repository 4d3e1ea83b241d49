/*
 * Connects the context-available callback to the owner's component. The injected flag lives on the
 * owner and is set before injectRadioPlayingAct() runs, so later callbacks find it true and skip
 * the call.
 */
package com.fennetro.ringthreestudio.radioplayer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects its owner once, when the context becomes available.
 */
class RadioPlayingActContextListener implements OnContextAvailableListener {
  public final Hilt_RadioPlayingAct owner;

  public RadioPlayingActContextListener(Hilt_RadioPlayingAct owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!owner.injected) {
      owner.injected = true;
      (((RadioPlayingAct_GeneratedInjector) owner.generatedComponent())).injectRadioPlayingAct();
    }
  }
}
