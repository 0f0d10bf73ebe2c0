package com.branelor.media.news.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import appdi.DependencyGraph;
import appdi.NewsDetailsDialogComponentImpl;

import newsdi.NewsDetailsDialogFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for NewsDetailsDialogFragment, a bottom sheet, that builds its component and sets
 * contentHelper. Reattaching to a different activity fails the context assertion.
 */
public abstract class Hilt_NewsDetailsDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // A first attach always passes; later ones must unwrap to the same activity.
        boolean sameContext = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is needed before generatedComponent() first builds the component.
        inject();
        // contentHelper is assigned once only; a second attach keeps the first value.
        if (!injected) {
            injected = true;
            NewsDetailsDialogFragmentComponent newsDetailsDialogFragmentComponent = (NewsDetailsDialogFragmentComponent) generatedComponent();
            NewsDetailsDialogFragment newsDetailsDialogFragment = (NewsDetailsDialogFragment) this;
            NewsDetailsDialogComponentImpl newsDetailsDialogComponentImpl = (NewsDetailsDialogComponentImpl) newsDetailsDialogFragmentComponent;
            // The cast holds only while the generated component implementation is this class; a
            // different one would throw ClassCastException here.
            newsDetailsDialogFragment.contentHelper = DependencyGraph.createContext(newsDetailsDialogComponentImpl.dependencyGraph);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        // This guard keeps the assignment below to a single run across both attach paths.
        if (!injected) {
            injected = true;
            NewsDetailsDialogFragmentComponent newsDetailsDialogFragmentComponent = (NewsDetailsDialogFragmentComponent) generatedComponent();
            NewsDetailsDialogFragment newsDetailsDialogFragment = (NewsDetailsDialogFragment) this;
            NewsDetailsDialogComponentImpl newsDetailsDialogComponentImpl = (NewsDetailsDialogComponentImpl) newsDetailsDialogFragmentComponent;
            newsDetailsDialogFragment.contentHelper = DependencyGraph.createContext(newsDetailsDialogComponentImpl.dependencyGraph);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking over the volatile field builds only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Built once; later calls reuse the first wrapper and flag.
     */
    public final void inject() {
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached calls return null unless the cached flag allows the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentContext;
    }
}
