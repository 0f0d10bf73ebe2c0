package com.branelor.materials.documents.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import documentinjectors.DocumentDetailsFragmentComponent;
import app.util.InternalUtils;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for DocumentDetailsFragment that wraps its context and builds its component once, on first
 * attach.
 */
public abstract class Hilt_DocumentDetailsFragment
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
        // A reattach is allowed only to the same activity; a retained fragment moved to a new
        // activity fails the check.
        boolean sameActivity = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
        InternalUtils.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        // injected makes injection run once even though both onAttach overloads can reach this
        // point.
        if (!this.injected) {
            this.injected = true;
            DocumentDetailsFragmentComponent documentDetailsFragmentComponent = (DocumentDetailsFragmentComponent)this.generatedComponent();
            DocumentDetailsFragment documentDetailsFragment = (DocumentDetailsFragment)this;
            // Throws if the component is null; nothing is assigned to the fragment here.
            documentDetailsFragmentComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            DocumentDetailsFragmentComponent documentDetailsFragmentComponent = (DocumentDetailsFragmentComponent)this.generatedComponent();
            DocumentDetailsFragment documentDetailsFragment = (DocumentDetailsFragment)this;
            documentDetailsFragmentComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone gets a wrapped context so views inflated by this fragment resolve to the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            // Same double-checked creation as the activity: the volatile field plus the lock yield
            // a single manager.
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
            // Computed once with the wrapper; later getContext calls rely on this value.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context; null is returned unless a Hilt context was seen
        // earlier.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
