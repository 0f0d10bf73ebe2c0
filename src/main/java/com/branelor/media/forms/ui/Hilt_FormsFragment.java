package com.branelor.media.forms.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import forms.FormsFragmentComponent;

import app.util.InternalUtils;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the fragment that attaches it to its Hilt component; the final overrides keep the
 * context wrapping and single injection intact.
 */
public abstract class Hilt_FormsFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean usesInjectedContext;

    /**
     * Lazily built once; never replaced on re-attach.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The lock plus the recheck of the volatile field keep two threads from creating separate
        // managers.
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
        // Default view model lookups go through Hilt's factory, falling back to the standard one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Re-attaching must target the same activity the stored wrapper resolves to.
        InternalUtils.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            // Set before fetching the component, so injection runs once even though both attach
            // overloads reach here.
            injected = true;
            FormsFragmentComponent component = (FormsFragmentComponent) generatedComponent();
            FormsFragment fragment = (FormsFragment) this;
            // Null-checks the component; nothing is injected into this fragment.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get the component wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FormsFragmentComponent component = (FormsFragmentComponent) generatedComponent();
            FormsFragment fragment = (FormsFragment) this;
            // Null-checks the component; nothing is injected into this fragment.
            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // If the fix is disabled, the wrapper outlives detach and is still returned.
        if (super.getContext() != null || usesInjectedContext) {
            ensureComponentContext();
            return componentContext;
        }
        return null;
    }
}
