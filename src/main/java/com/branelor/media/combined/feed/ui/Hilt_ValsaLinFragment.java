package com.branelor.media.combined.feed.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import valsalin.ValsaLinFragmentComponent;

import app.util.InternalUtils;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the fragment that wires it into its Hilt component; the lifecycle overrides are final
 * so the component context and single injection cannot be bypassed.
 */
public abstract class Hilt_ValsaLinFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean usesInjectedContext;

    /**
     * Built once, on first need; later calls keep the first wrapper even if the fragment is
     * re-attached.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets readers skip the lock once set, and the
        // second check stops two threads from each building a manager.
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
        // Wraps the default factory so view models asked for without an explicit factory can be
        // built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // A second attach must be to the same activity; a retained fragment moving to a new
        // activity would keep a wrapper over the old one.
        InternalUtils.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            // Set before the component is fetched, so a second attach, through either overload,
            // never runs this block again.
            injected = true;
            ValsaLinFragmentComponent component = (ValsaLinFragmentComponent) generatedComponent();
            ValsaLinFragment fragment = (ValsaLinFragment) this;
            // Null-checks the component; nothing is injected into this fragment.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Every inflater this fragment hands out carries the component wrapper, so views inflated
        // here can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ValsaLinFragmentComponent component = (ValsaLinFragmentComponent) generatedComponent();
            ValsaLinFragment fragment = (ValsaLinFragment) this;
            // Null-checks the component; nothing is injected into this fragment.
            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // When the flag says the fix is disabled, the wrapper is still returned after detach, when
        // the platform context is null.
        if (super.getContext() != null || usesInjectedContext) {
            ensureComponentContext();
            return componentContext;
        }
        return null;
    }
}
