/*
 * Supplies the application component on demand: the manager calls the supplier, which builds
 * DaggerApp_HiltComponents_SingletonC from the application context and a new DatabaseModule.
 */
package com.fennetro.ringthreestudio.main;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.fennetro.ringthreestudio.db.DatabaseModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class for the application: owns the singleton component, which every activity and fragment
 * component is built from, and injects the application before its onCreate runs.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The context module wraps this application, so bindings that need the application context
      // get this instance.
      return new DaggerApp_HiltComponents_SingletonC(new ApplicationContextModule(Hilt_App.this), new DatabaseModule());
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((App_HiltComponents.SingletonC) generatedComponent()).injectApp();
    // Injection comes first, so members are ready when the superclass onCreate and any subclass
    // code after it run.
    super.onCreate();
  }
}
