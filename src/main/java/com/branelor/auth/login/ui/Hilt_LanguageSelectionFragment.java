package com.branelor.auth.login.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.FragmentComponentImpl;

import dependencies.LanguageSelectionDependency;

import injectors.LanguageSelectionFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class that builds the context wrapper and runs one-time setup for
 * LanguageSelectionFragment; each instance keeps its own wrapper, component manager and setup
 * flag.
 */
public abstract class Hilt_LanguageSelectionFragment extends Fragment implements GeneratedComponentManager<Object> {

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
            // The flag is read from the host context when the wrapper is first built and stays
            // fixed after that.
            this.keepContextWhenDetached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper currentWrapper = this.contextWrapper;
        // A second attach may only reuse the wrapper if it wraps the same activity; a retained
        // instance attached to a new activity would otherwise hold the old one.
        dagger.hilt.internal.Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // J and K can both run on one attach, so this flag makes setup happen once per instance
        // and leaves later calls as no-ops.
        if (this.injected) {
            return;
        }
        this.injected = true;
        LanguageSelectionFragmentComponent component = (LanguageSelectionFragmentComponent) generatedComponent();
        LanguageSelectionFragment languageSelectionFragment = (LanguageSelectionFragment) this;
        // Resolves the dependency from the component; the result isn't stored.
        LanguageSelectionDependency dependency = (LanguageSelectionDependency) ((FragmentComponentImpl) component).parentComponent.dependencyProvider.get();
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
        LanguageSelectionFragmentComponent component = (LanguageSelectionFragmentComponent) generatedComponent();
        LanguageSelectionFragment languageSelectionFragment = (LanguageSelectionFragment) this;
        LanguageSelectionDependency dependency = (LanguageSelectionDependency) ((FragmentComponentImpl) component).parentComponent.dependencyProvider.get();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; componentManager is volatile so a thread skipping the lock sees
        // a fully built manager, and FragmentComponentManager is created at most once.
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
        // The inflater is cloned so views inflated for this fragment get the wrapper instead of
        // the bare host context.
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
