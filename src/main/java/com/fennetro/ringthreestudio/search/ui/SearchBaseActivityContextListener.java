/*
 * Connects the context-available callback to the owner's component. The injected flag lives on the
 * owner and is set before injectSearchBaseActivity() runs, so later callbacks find it true and
 * skip the call.
 */
package com.fennetro.ringthreestudio.search.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects its owner once, when the context becomes available.
 */
class SearchBaseActivityContextListener implements OnContextAvailableListener {
  public final Hilt_SearchBaseActivity owner;

  public SearchBaseActivityContextListener(Hilt_SearchBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!owner.injected) {
      owner.injected = true;
      (((SearchBaseActivity_GeneratedInjector) owner.generatedComponent())).injectSearchBaseActivity();
    }
  }
}
