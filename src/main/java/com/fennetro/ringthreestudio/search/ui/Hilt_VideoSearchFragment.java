/*
 * Both onAttach overloads funnel into inject(). There the injected flag, not the number of attach
 * callbacks, decides whether the component's injection runs. componentContext is built at most
 * once, by whichever of getContext() or inject() comes first, and is then reused. The component
 * comes from a manager made lazily under componentManagerLock.
 */
package com.fennetro.ringthreestudio.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.fennetro.ringthreestudio.base.BaseVMFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

/**
 * Base class that injects the fragment once on attach and hands out a context wrapped with this
 * fragment for view and view-model lookups.
 */
public abstract class Hilt_VideoSearchFragment<VB extends ViewBinding> extends BaseVMFragment<VB> implements
    GeneratedComponentManager {
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_VideoSearchFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
    super(inflate);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null only before any wrapper exists; once built, the wrapper is returned even when
    // super.getContext() is null again, as after detach.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super runs first so that super.getContext() is set when inject() wraps it.
    super.onAttach(context);
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's context is wrapped as well, so views inflated through it can reach this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    // Fragment.onAttach(Context) itself calls this overload when there is a host activity, so
    // inject() can run twice per attach; the null check and the flag make the second run do
    // nothing.
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes when nothing is wrapped yet or the wrapper's activity is this one; attaching to
    // another activity throws IllegalStateException.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    inject();
  }

  private void inject() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    if (!injected) {
      // The flag is set before the call so that no attach injects twice. unsafeCast only re-types
      // this as VideoSearchFragment, which holds when that is the concrete class.
      injected = true;
      ((VideoSearchFragment_GeneratedInjector) this.generatedComponent()).injectVideoSearchFragment(UnsafeCasts.<VideoSearchFragment>unsafeCast(this));
    }
  }
}
