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

import pbisinjection.ParcelableSavedBundle;

/**
 * Base for StudentNotesFragment. Its component is cast to ParcelableSavedBundle, so
 * generatedComponent() must return that type, and the subclass must be StudentNotesFragment.
 */
public abstract class Hilt_StudentNotesFragment extends Fragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // fragment.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is created only once, so reattaching to another activity would leave it
        // pointing at the old one; that case fails this check.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Set before the lookup, so a repeated or nested onAttach call does not do it again.
        if (!this.injected) {
            this.injected = true;
            ParcelableSavedBundle component = (ParcelableSavedBundle) generatedComponent();
            StudentNotesFragment fragmentB = (StudentNotesFragment) this;
            // Nothing to inject; only the casts and the null check remain.
            component.getClass();
        }
    }

    @Override // fragment.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ParcelableSavedBundle component = (ParcelableSavedBundle) generatedComponent();
            StudentNotesFragment fragmentB = (StudentNotesFragment) this;
            component.getClass();
        }
    }

    @Override // fragment.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater innerInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper lets inflated views reach this fragment's component through
        // their context.
        return innerInflater.cloneInContext(FragmentComponentManager.createContextWrapper(innerInflater, this));
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // Lazy, thread-safe creation: the volatile field plus a second check under the lock give
        // exactly one manager per fragment.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // fragment.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads whether the getContext fix is disabled.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // fragment.Fragment
    public final Context getContext() {
        // Before attach or after detach the base context is null; returning null here keeps
        // callers from using the retained wrapper, unless the fix is turned off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
