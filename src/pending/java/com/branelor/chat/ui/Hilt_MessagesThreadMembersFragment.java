package com.branelor.chat.ui;

import chatentries.MessagesThreadMembersComponent;

import support.ContextChecks;
import support.HiltViewModelFactories;

import fragment.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import lifecycle.ViewModelProviderFactory;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import components.ComponentManagerOwner;

import app.util.InternalUtils;

/**
 * Base for MessagesThreadMembersFragment; subclasses must be MessagesThreadMembersFragment, since
 * attach casts this.
 */
public abstract class Hilt_MessagesThreadMembersFragment extends Fragment implements ComponentManagerOwner {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A null base context with the fix flag unset yields null, so callers are never handed a
        // wrapper around no context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Created once and kept; the flag is read from the same base context at that moment
            // and not rechecked later.
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        called = true;
        FragmentContextWrapper contextWrapper = componentContext;
        // A retained fragment reattached to a different activity fails here instead of keeping a
        // wrapper bound to the old one.
        InternalUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The injected flag makes injection run once even though both onAttach overloads may fire.
        if (!injected) {
            injected = true;
            MessagesThreadMembersComponent injector = (MessagesThreadMembersComponent) generatedComponent();
            MessagesThreadMembersFragment fragment = (MessagesThreadMembersFragment) this;
            // Nothing is injected; this call only throws if the component is null.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            MessagesThreadMembersComponent injector = (MessagesThreadMembersComponent) generatedComponent();
            MessagesThreadMembersFragment fragment = (MessagesThreadMembersFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapper lets inflated views see the component context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be built for this fragment.
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
