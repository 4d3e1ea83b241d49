/*
 * Gives the activity a lazily built ActivityComponentManager and leaves injection to
 * MainActivityContextListener. The listener reads and sets the public injected flag and calls
 * generatedComponent, so the two classes share that state. The default view-model factory goes
 * through DefaultViewModelFactories, backed by ActivityC's entry point.
 */
package com.fennetro.ringthreestudio.main;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.fennetro.ringthreestudio.base.BaseVMActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for the activity. Injection is driven by a context-available listener rather than by
 * onCreate.
 */
public abstract class Hilt_MainActivity<B extends ViewBinding> extends BaseVMActivity<B> implements
    GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MainActivity() {
    // Registered in the constructor, so the listener is in place before the context becomes
    // available during creation.
    addOnContextAvailableListener(new MainActivityContextListener(this));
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
