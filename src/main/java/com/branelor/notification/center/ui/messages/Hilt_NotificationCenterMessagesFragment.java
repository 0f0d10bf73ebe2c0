package com.branelor.notification.center.ui.messages;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import di.AppComponent;

import app.mapping2.DocumentMapper;

import messages.NotificationCenterMessagesFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the messages fragment: it resolves its component once and assigns documentMapper during
 * attach.
 */
public abstract class Hilt_NotificationCenterMessagesFragment extends Fragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Rejects a re-attach to a different activity, because the cached wrapper still references
        // the first.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper has to exist before generatedComponent() builds the component.
        initializeComponentContext();
        if (!this.injected) {
            // Setting the flag first means documentMapper is only created once across both attach
            // callbacks.
            this.injected = true;
            NotificationCenterMessagesFragmentComponent component = (NotificationCenterMessagesFragmentComponent) generatedComponent();
            NotificationCenterMessagesFragment fragment = (NotificationCenterMessagesFragment) this;
            ((AppComponent) component).getClass();
            // Each fragment gets its own new DocumentMapper with argument 12; it is not taken from
            // the component.
            fragment.documentMapper = new DocumentMapper(12);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            NotificationCenterMessagesFragmentComponent component = (NotificationCenterMessagesFragmentComponent) generatedComponent();
            NotificationCenterMessagesFragment fragment = (NotificationCenterMessagesFragment) this;
            ((AppComponent) component).getClass();
            fragment.documentMapper = new DocumentMapper(12);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with a volatile field: only one FragmentComponentManager is made, even if threads
        // race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when the fragment is unattached and has no recorded parent context, without
        // making a wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
