package com.branelor.media.dining.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dining.DiningFragmentComponent;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.util.InternalUtils;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the fragment that wires it into its Hilt component; its lifecycle overrides are final
 * so the wrapped context and one-time injection cannot be skipped.
 */
public abstract class Hilt_DiningFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean usesInjectedContext;

    /**
     * Made once; a later attach reuses this wrapper rather than building another.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the recheck under the lock ensure only one manager is ever
        // created across threads.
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
        // Lets Hilt supply view models when no factory is given explicitly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Re-attach is allowed only to the same activity the existing wrapper was built from.
        InternalUtils.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            // Flagged before the component lookup so that both attach overloads together inject at
            // most once.
            injected = true;
            DiningFragmentComponent component = (DiningFragmentComponent) generatedComponent();
            DiningFragment fragment = (DiningFragment) this;
            // Null-checks the component; nothing is injected into this fragment.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the fragment's component through the wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            DiningFragmentComponent component = (DiningFragmentComponent) generatedComponent();
            DiningFragment fragment = (DiningFragment) this;
            // Null-checks the component; nothing is injected into this fragment.
            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // With the fix disabled, the stale wrapper is returned even when the fragment is detached.
        if (super.getContext() != null || usesInjectedContext) {
            ensureComponentContext();
            return componentContext;
        }
        return null;
    }
}
