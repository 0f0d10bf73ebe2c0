package com.branelor.media.settings.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import di.FragmentComponentImpl;

import language.TimezoneListFragmentComponent;

import mime.PermissionHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TimezoneListFragment extends Fragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentManager;
    public boolean hasParentContext;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // Re-attaching to a different activity fails this check; the fragment must not be retained
        // across hosts.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // One-shot flag shared by both attach overloads, so the lookup below happens once.
        if (!this.injected) {
            this.injected = true;
            // The following cast requires this exact component implementation; any other type
            // throws ClassCastException.
            TimezoneListFragmentComponent timezoneListFragmentComponent = (TimezoneListFragmentComponent) generatedComponent();
            TimezoneListFragment fragment = (TimezoneListFragment) this;
            // the provider is resolved but its value is not kept
            PermissionHelper permissionHelper = (PermissionHelper) ((FragmentComponentImpl) timezoneListFragmentComponent).activityCImpl.permissionHelperProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            TimezoneListFragmentComponent timezoneListFragmentComponent = (TimezoneListFragmentComponent) generatedComponent();
            TimezoneListFragment fragment = (TimezoneListFragment) this;
            // the provider is resolved but its value is not kept
            PermissionHelper permissionHelper = (PermissionHelper) ((FragmentComponentImpl) timezoneListFragmentComponent).activityCImpl.permissionHelperProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone of the inflater whose context wraps this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field makes the unsynchronized check valid.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Built once, with the parent-context flag recorded at the same moment and never
            // refreshed.
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only before attach; after that the wrapper is always returned.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
