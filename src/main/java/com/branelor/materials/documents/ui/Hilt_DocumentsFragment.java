package com.branelor.materials.documents.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.language.flow.CacheState;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import di.FragmentComponentImpl;
import documentinjectors.DocumentsFragmentComponent;
import app.mapping2.DocumentMapper;
import app.util.InternalUtils;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for DocumentsFragment that wraps its context and fills args and binding once, on first
 * attach.
 */
public abstract class Hilt_DocumentsFragment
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
        // Attaching again to another activity throws, because the component is tied to the first
        // activity.
        boolean sameActivity = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
        InternalUtils.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        // Injection follows context setup so the component manager sees the wrapped context.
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
        // Inflated views get the wrapper context so lookups reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            // Single manager guaranteed through the volatile field and the lock.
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
            // Set once alongside the wrapper and consulted by getContext once detached.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Guards against double injection when both onAttach overloads run.
        if (!this.injected) {
            this.injected = true;
            DocumentsFragmentComponent documentsFragmentComponent = (DocumentsFragmentComponent)this.generatedComponent();
            DocumentsFragment documentsFragment = (DocumentsFragment)this;
            ((FragmentComponentImpl)documentsFragmentComponent).getClass();
            // Fresh objects are built here per fragment rather than taken from the component.
            documentsFragment.args = new DocumentMapper(13);
            documentsFragment.binding = new CacheState(1);
        }
    }

    @Override
    public final Context getContext() {
        // Null only when detached and never given a Hilt context; otherwise the wrapper.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
