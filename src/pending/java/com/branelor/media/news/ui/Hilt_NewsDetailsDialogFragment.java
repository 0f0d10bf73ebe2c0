package com.branelor.media.news.ui;

import Me.V_2;
import Me.h0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import appdi.DependencyGraph;
import appdi.NewsDetailsDialogComponentImpl;

import newsdi.NewsDetailsDialogFragmentComponent;

import ok.f_2;
import ok.j_2;

import qk.b_2;

/**
 * Base for NewsDetailsDialogFragment, a bottom sheet, that builds its component and sets
 * contentHelper. Reattaching to a different activity fails the context assertion.
 */
public abstract class Hilt_NewsDetailsDialogFragment extends BottomSheetDialogFragment implements b_2 {
    public j_2 componentContext;
    public boolean disableGetContextFix;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentContext;
        // A first attach always passes; later ones must unwrap to the same activity.
        boolean sameContext = contextWrapper == null || f_2.b(contextWrapper) == activity;
        ih.b_2.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is needed before c() first builds the component.
        inject();
        // contentHelper is assigned once only; a second attach keeps the first value.
        if (!injected) {
            injected = true;
            NewsDetailsDialogFragmentComponent newsDetailsDialogFragmentComponent = (NewsDetailsDialogFragmentComponent) c();
            NewsDetailsDialogFragment newsDetailsDialogFragment = (NewsDetailsDialogFragment) this;
            NewsDetailsDialogComponentImpl newsDetailsDialogComponentImpl = (NewsDetailsDialogComponentImpl) newsDetailsDialogFragmentComponent;
            // The cast holds only while the generated component implementation is this class; a
            // different one would throw ClassCastException here.
            newsDetailsDialogFragment.contentHelper = DependencyGraph.createContext(newsDetailsDialogComponentImpl.dependencyGraph);
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        inject();
        // This guard keeps the assignment below to a single run across both attach paths.
        if (!injected) {
            injected = true;
            NewsDetailsDialogFragmentComponent newsDetailsDialogFragmentComponent = (NewsDetailsDialogFragmentComponent) c();
            NewsDetailsDialogFragment newsDetailsDialogFragment = (NewsDetailsDialogFragment) this;
            NewsDetailsDialogComponentImpl newsDetailsDialogComponentImpl = (NewsDetailsDialogComponentImpl) newsDetailsDialogFragmentComponent;
            newsDetailsDialogFragment.contentHelper = DependencyGraph.createContext(newsDetailsDialogComponentImpl.dependencyGraph);
        }
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.Q(bundle);
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking over the volatile field builds only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final v0_2 f() {
        return h0_2.q(this, super.f());
    }

    /**
     * Built once; later calls reuse the first wrapper and flag.
     */
    public final void inject() {
        if (componentContext == null) {
            componentContext = new j_2(super.s(), this);
            disableGetContextFix = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Detached calls return null unless the cached flag allows the wrapper.
        if (super.s() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentContext;
    }
}
