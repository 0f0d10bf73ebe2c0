package com.branelor.forms.ui.details.answeroptions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import answeroptions.ESignatureDisclosureAgreementFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the e-signature disclosure fragment. It builds its dependency component lazily and
 * wraps its context for a single host activity.
 */
public abstract class Hilt_ESignatureDisclosureAgreementFragment extends Fragment implements GeneratedComponentManager<Object> {
  public FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Runs once even though each onAttach overload calls it. The casts check the component and
   * subclass types immediately.
   */
  void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ESignatureDisclosureAgreementFragmentInjector generatedInjector = ((ESignatureDisclosureAgreementFragmentInjector) generatedComponent());
    ESignatureDisclosureAgreementFragment fragment = (ESignatureDisclosureAgreementFragment) this;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes only for the first attach or the same activity again. A different activity would
    // leave the kept wrapper pointing at the old one.
    boolean hasContextWrapper = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    dagger.hilt.internal.Preconditions.checkState(hasContextWrapper, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a fragment-scoped context.
    LayoutInflater cloneInContext = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    return cloneInContext;
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field and locked recheck guarantee one manager instance. The fast path avoids
    // locking after creation.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  public final void ensureContextWrapper() {
    // The wrapper and the flag are both derived once from the first base context and then kept.
    if (contextWrapper == null) {
      contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Without a base context this stays null unless the get-context fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
