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

import pbisinjection.BehaviorActivityLogFragmentComponent;

/**
 * Base for BehaviorActivityLogFragment; the subclass must be that exact type, or the casts in
 * onAttach throw ClassCastException.
 */
public abstract class Hilt_BehaviorActivityLogFragment extends Fragment implements GeneratedComponentManager<Object> {

  public FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is allowed only to the same activity, since componentContext is built once
    // and never replaced; any other activity fails this check.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Both onAttach overloads may run for one attach, so this flag keeps the component lookup to a
    // single pass.
    if (!injected) {
      injected = true;
      BehaviorActivityLogFragmentComponent component = (BehaviorActivityLogFragmentComponent) generatedComponent();
      BehaviorActivityLogFragment fragmentB = (BehaviorActivityLogFragment) this;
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
      BehaviorActivityLogFragmentComponent component = (BehaviorActivityLogFragmentComponent) generatedComponent();
      BehaviorActivityLogFragment fragmentB = (BehaviorActivityLogFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater innerInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rewrapped so views it inflates get a context tied to this fragment's
    // component.
    return innerInflater.cloneInContext(FragmentComponentManager.createContextWrapper(innerInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: volatile makes the manager built under the lock visible to other
    // threads, and the lock allows only one to be built.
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
    // Runs once; later calls keep the first wrapper even if the host changes.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // While detached the base context is null; unless the fix is disabled, null is returned
    // instead of the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
