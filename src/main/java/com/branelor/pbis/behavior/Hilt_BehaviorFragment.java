package com.branelor.pbis.behavior;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import pbisinjection.BehaviorFragmentComponent;

/**
 * Base for BehaviorFragment; the subclass must be BehaviorFragment, or the casts in onAttach throw
 * ClassCastException.
 */
public abstract class Hilt_BehaviorFragment extends Fragment implements GeneratedComponentManager<Object> {

  public FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext is set once, so a reattach to a different activity is refused here rather
    // than keeping a wrapper around the old one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Guards against both attach overloads repeating the component lookup for the same fragment.
    if (!injected) {
      injected = true;
      BehaviorFragmentComponent component = (BehaviorFragmentComponent) generatedComponent();
      BehaviorFragment fragmentB = (BehaviorFragment) this;
      // Nothing to inject; only the casts and the null check remain.
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      BehaviorFragmentComponent component = (BehaviorFragmentComponent) generatedComponent();
      BehaviorFragment fragmentB = (BehaviorFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater innerInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the fragment-scoped context wrapper.
    return innerInflater.cloneInContext(FragmentComponentManager.createContextWrapper(innerInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Volatile read first skips the lock once the manager exists; the second check inside the lock
    // stops two threads from each creating one.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // First call only; the wrapper and the fix flag are fixed from then on.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With the fix active, a detached fragment reports null, as the base Fragment does, not the
    // wrapper kept from an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
