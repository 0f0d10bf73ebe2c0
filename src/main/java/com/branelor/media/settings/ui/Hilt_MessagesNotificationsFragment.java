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

import language.MessagesNotificationsFragmentComponent;

import mime.PermissionHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MessagesNotificationsFragment extends Fragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentManager;
    public boolean hasParentContext;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // Repeating attach with a different activity fails this check; retaining the fragment
        // across hosts is not allowed.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag limits the provider lookup below to the first attach, whichever overload comes
        // first.
        if (!this.injected) {
            this.injected = true;
            // The cast to the concrete component type below requires this component to be that
            // implementation, or a ClassCastException follows.
            MessagesNotificationsFragmentComponent messagesNotificationsFragmentComponent = (MessagesNotificationsFragmentComponent) generatedComponent();
            MessagesNotificationsFragment fragment = (MessagesNotificationsFragment) this;
            // the provider is resolved but its value is not kept
            PermissionHelper permissionHelper = (PermissionHelper) ((FragmentComponentImpl) messagesNotificationsFragmentComponent).activityCImpl.permissionHelperProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            MessagesNotificationsFragmentComponent messagesNotificationsFragmentComponent = (MessagesNotificationsFragmentComponent) generatedComponent();
            MessagesNotificationsFragment fragment = (MessagesNotificationsFragment) this;
            // the provider is resolved but its value is not kept
            PermissionHelper permissionHelper = (PermissionHelper) ((FragmentComponentImpl) messagesNotificationsFragmentComponent).activityCImpl.permissionHelperProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context that wraps this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field lets later calls skip synchronization.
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
            // Runs only the first time; the parent-context flag is fixed then.
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only before any context exists; afterwards the wrapper is returned.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
