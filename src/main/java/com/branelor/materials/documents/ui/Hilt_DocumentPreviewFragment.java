package com.branelor.materials.documents.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.flow.AppDatabase;
import app.language.flow.CacheState;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import di.FragmentComponentImpl;
import documentinjectors.DocumentPreviewFragmentComponent;
import app.util.InternalUtils;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for DocumentPreviewFragment that wraps its context and injects its two fields once, on
 * first attach.
 */
public abstract class Hilt_DocumentPreviewFragment
    extends Fragment
    implements GeneratedComponentManager<Object>
{
    public FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean isHiltContext;

    @Override
    public final void onAttach(Activity activity) {
        // Same as super.onAttach(activity)
        super.onAttach(activity);
        // Reattaching to a different activity fails here, because the component is bound to the
        // first one.
        boolean sameActivity = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
        InternalUtils.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        // Runs after ensureComponentContext, so the component manager can find the wrapped
        // context.
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the wrapper as their context so they can reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            // volatile field plus lock: concurrent first calls still create only one manager.
            synchronized (lock) {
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

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Decided once, when the wrapper is first made, and kept for later getContext calls.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach overloads call inject, so this flag keeps the fields from being assigned
        // twice.
        if (!this.injected) {
            this.injected = true;
            DocumentPreviewFragmentComponent documentPreviewFragmentComponent = (DocumentPreviewFragmentComponent)this.generatedComponent();
            DocumentPreviewFragment documentPreviewFragment = (DocumentPreviewFragment)this;
            ((FragmentComponentImpl)documentPreviewFragmentComponent).getClass();
            // New instances are made on each first injection, not shared with other fragments.
            documentPreviewFragment.downloadFileManager = new CacheState(1);
            documentPreviewFragment.documentHelper = new AppDatabase(false);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and no Hilt context was recorded; otherwise the wrapper,
        // created on demand.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
