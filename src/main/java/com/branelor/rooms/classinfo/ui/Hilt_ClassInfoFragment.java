package com.branelor.rooms.classinfo.ui;

import classinfoinjection.ClassInfoFragmentComponent;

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

/**
 * Base for ClassInfoFragment; the subclass must be ClassInfoFragment, or the casts in onAttach
 * throw ClassCastException.
 */
public abstract class Hilt_ClassInfoFragment extends Fragment implements GeneratedComponentManager<Object> {

  public FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattach is accepted only to the activity the existing wrapper was built around.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Keeps the component lookup to a single run across repeated or overlapping onAttach calls.
    if (!injected) {
      injected = true;
      ClassInfoFragmentComponent component = (ClassInfoFragmentComponent) generatedComponent();
      ClassInfoFragment fragmentB = (ClassInfoFragment) this;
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
      ClassInfoFragmentComponent component = (ClassInfoFragmentComponent) generatedComponent();
      ClassInfoFragment fragmentB = (ClassInfoFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater innerInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapper, not the plain host context.
    return innerInflater.cloneInContext(FragmentComponentManager.createContextWrapper(innerInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Only one FragmentComponentManager is made; the unlocked check avoids locking on later calls.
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
    // Created once on first use; the fix flag is read at the same moment.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Detached and fix active gives null instead of the wrapper from an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
