package com.branelor.materials.documents.ui;

import support.ContextUtils;
import support.ViewModelFactories;

import app.language.flow.CacheState;

import fragments.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import di.FragmentComponentImpl;
import documentinjectors.DocumentsFragmentComponent;
import app.mapping2.DocumentMapper;
import app.util.InternalUtils;

import lifecycle.ViewModelProviderFactory;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import components.ComponentManagerHolder;

/**
 * Base for DocumentsFragment that wraps its context and fills args and binding once, on first
 * attach.
 */
public abstract class Hilt_DocumentsFragment
    extends Fragment
    implements ComponentManagerHolder
{
    public FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean isHiltContext;

    @Override
    public final void onAttach(Activity activity) {
        // Same as super.onAttach(activity)
        this.mCalled = true;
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
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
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
    public final ViewModelProviderFactory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            // Set once alongside the wrapper and consulted by getContext once detached.
            this.isHiltContext = ContextUtils.hasHiltContext(super.getContext());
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
