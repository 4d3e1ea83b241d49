/*
 * Hilt base for an activity that injects through its activity component the first time a context
 * is available. generatedComponent creates the ActivityComponentManager once and reuses it.
 * getDefaultViewModelProviderFactory hands the parent's factory to Hilt's activity factory.
 */
package com.fennetro.ringthreestudio.pro;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.fennetro.ringthreestudio.base.BaseVMActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ProPlaylistAct<B extends ViewBinding> extends BaseVMActivity<B> implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Read and written only in the listener; once it is true, later context callbacks do nothing.
   */
  public boolean injected = false;

  public Hilt_ProPlaylistAct() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          // The component is built on demand here, so injection does not depend on any earlier
          // call to generatedComponent.
          ProPlaylistAct_GeneratedInjector injector = (ProPlaylistAct_GeneratedInjector) generatedComponent();
          injector.injectProPlaylistAct();
        }
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The parent's factory is passed in as the delegate that Hilt's activity factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
