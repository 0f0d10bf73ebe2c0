package com.branelor.auth.login.ui;

import injectors.TranslationsOnboardingDialogFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * DialogFragment base that builds the context wrapper and runs one-time setup for
 * TranslationsOnboardingDialogFragment, with per-instance state.
 */
public abstract class Hilt_TranslationsOnboardingDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    public FragmentContextWrapper contextWrapper;

    public boolean keepContextWhenDetached;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    // Wraps the host context once, on first use.
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.keepContextWhenDetached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper currentWrapper = this.contextWrapper;
        // If the dialog is attached again, the activity must be the one the wrapper already holds,
        // or this check fails.
        dagger.hilt.internal.Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Stops setup from running a second time when J and K both fire for the same attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        TranslationsOnboardingDialogFragmentComponent component = (TranslationsOnboardingDialogFragmentComponent) generatedComponent();
        TranslationsOnboardingDialogFragment translationsOnboardingDialogFragment = (TranslationsOnboardingDialogFragment) this;
        // Only checks that the component is not null.
        component.getClass();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        TranslationsOnboardingDialogFragmentComponent component = (TranslationsOnboardingDialogFragmentComponent) generatedComponent();
        TranslationsOnboardingDialogFragment translationsOnboardingDialogFragment = (TranslationsOnboardingDialogFragment) this;
        component.getClass();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile componentManager allows a lock-free read after
        // creation and prevents creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so the dialog's views inflate against the wrapper rather than the
        // plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Without a host context, only the flag decides whether the wrapper is returned.
        if (super.getContext() == null && !this.keepContextWhenDetached) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
