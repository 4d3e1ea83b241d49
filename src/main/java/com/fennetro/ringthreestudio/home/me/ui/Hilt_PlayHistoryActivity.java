/*
 * Gives a view-bound activity Hilt wiring. The constructor registers a listener that injects once
 * from a lazily built ActivityComponentManager's component. The default view-model factory is
 * wrapped by Hilt's factory.
 */
package com.fennetro.ringthreestudio.home.me.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.fennetro.ringthreestudio.base.BaseVMActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlayHistoryActivity<B extends ViewBinding> extends BaseVMActivity<B> implements
    GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared with PlayHistoryActivityContextListener, which checks and sets it around injection.
   */
  public boolean injected = false;

  public Hilt_PlayHistoryActivity() {
    // Deferring injection to the context callback means the component manager is first used once a
    // context exists.
    addOnContextAvailableListener(new PlayHistoryActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Only the first caller to take the lock creates the manager; a caller that waited finds
          // it already set.
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
