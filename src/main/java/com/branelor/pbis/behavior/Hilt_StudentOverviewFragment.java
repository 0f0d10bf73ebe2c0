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

import pbisinjection.StudentOverviewFragmentComponent;

/**
 * Base for StudentOverviewFragment; the subclass must be that type, or the casts in onAttach throw
 * ClassCastException.
 */
public abstract class Hilt_StudentOverviewFragment extends Fragment implements GeneratedComponentManager<Object> {

  public FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Because componentContext is never rebuilt, attaching again to any activity but the first one
    // fails here.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Either onAttach overload may be the one that runs first; the flag makes the component lookup
    // happen once.
    if (!injected) {
      injected = true;
      StudentOverviewFragmentComponent component = (StudentOverviewFragmentComponent) generatedComponent();
      StudentOverviewFragment fragmentB = (StudentOverviewFragment) this;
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
      StudentOverviewFragmentComponent component = (StudentOverviewFragmentComponent) generatedComponent();
      StudentOverviewFragment fragmentB = (StudentOverviewFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater innerInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the fragment's context wrapper into every view it inflates.
    return innerInflater.cloneInContext(FragmentComponentManager.createContextWrapper(innerInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation; without volatile another thread could see a partly built manager.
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
    // Guarded so the wrapper made on first attach is kept for the fragment's life.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null while detached matches the base Fragment, unless the getContext fix is disabled, in
    // which case the kept wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
