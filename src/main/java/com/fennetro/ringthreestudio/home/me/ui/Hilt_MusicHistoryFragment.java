/*
 * Equips a view-bound fragment with FragmentUIHistoryBinding inflation and Hilt injection. The
 * component comes from a FragmentComponentManager built on first use. A component-wrapped context
 * is stored in componentContext and also wraps the layout inflater. Both onAttach overloads create
 * that wrapper if it is absent and inject only while injected is false, so attach order does not
 * matter and injection happens once.
 */
package com.fennetro.ringthreestudio.home.me.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.fennetro.ringthreestudio.base.BaseVMFragment;
import com.fennetro.ringthreestudio.databinding.FragmentUIHistoryBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_MusicHistoryFragment<VB extends ViewBinding> extends BaseVMFragment<VB> implements
    GeneratedComponentManager {
  /**
   * Stays set after detach, so later getContext calls still return this wrapper.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set ahead of the injector call to block a second injection from the other attach overload.
   */
  public boolean injected = false;

  @SuppressWarnings("unchecked")
  public Hilt_MusicHistoryFragment() {
    // The unchecked cast lets a single shared binding inflater be used for any VB.
    super((Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB>) BindingInflater.INSTANCE);
  }

  @Override
  public final Object generatedComponent() {
    // Racing callers both passing this check are serialized by the lock, and the inner check keeps
    // the first manager.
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
  public final Context getContext() {
    // Before any attach there is no host context and no wrapper, so nothing is returned.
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
    // Hilt builds a factory on top of the default one, so it can also create Hilt view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    if (!injected) {
      injected = true;
      ((MusicHistoryFragment_GeneratedInjector) this.generatedComponent()).injectMusicHistoryFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater's context carries this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // If a wrapper exists, its activity must be the one now passed in; otherwise an
    // IllegalStateException stops the reattach.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    if (!injected) {
      injected = true;
      ((MusicHistoryFragment_GeneratedInjector) this.generatedComponent()).injectMusicHistoryFragment();
    }
  }

  /**
   * The binding inflater that Hilt_MusicHistoryFragment hands to its base class.
   */
  private static final class BindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, FragmentUIHistoryBinding> {
    /**
     * Holds no state, so a single shared instance suffices.
     */
    public static final BindingInflater INSTANCE = new BindingInflater();

    @Override
    public FragmentUIHistoryBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
      // Forwards the inflater, parent and attach flag unchanged to the binding's inflate.
      return FragmentUIHistoryBinding.inflate(inflater, parent, attachToParent);
    }
  }
}
