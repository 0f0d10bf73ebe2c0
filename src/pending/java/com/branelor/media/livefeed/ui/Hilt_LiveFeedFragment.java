package com.branelor.media.livefeed.ui;

import Me.V_2;
import Me.h0_2;

import livefeeddi.LiveFeedFragmentComponent;

import X1.s_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import ok.f_2;
import ok.j_2;

import qk.b_2;

/**
 * Base for LiveFeedFragment that builds its component and wraps its context. Attaching to a
 * second, different activity fails the context assertion.
 */
public abstract class Hilt_LiveFeedFragment extends s_2 implements b_2 {
    public j_2 componentContext;
    public boolean disableGetContextFix;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentContext;
        // With no wrapper yet this always holds; afterwards the unwrapped context must match the
        // activity.
        boolean sameContext = contextWrapper == null || f_2.b(contextWrapper) == activity;
        ih.b_2.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is set up before c() first builds the component.
        inject();
        // Injection runs once even when both attach overloads are invoked.
        if (!injected) {
            injected = true;
            LiveFeedFragmentComponent component = (LiveFeedFragmentComponent) c();
            LiveFeedFragment liveFeedFragment = (LiveFeedFragment) this;
            // nothing to inject; only checks that the component exists
            component.getClass();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        inject();
        if (!injected) {
            injected = true;
            LiveFeedFragmentComponent component = (LiveFeedFragmentComponent) c();
            LiveFeedFragment liveFeedFragment = (LiveFeedFragment) this;
            // nothing to inject; only checks that the component exists
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.Q(bundle);
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking on the volatile field yields a single manager across threads.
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
     * Runs its body only once; later calls keep the first wrapper and flag.
     */
    public final void inject() {
        if (componentContext == null) {
            componentContext = new j_2(super.s(), this);
            disableGetContextFix = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Detached calls return null unless the flag captured at injection allows the cached
        // wrapper.
        if (super.s() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentContext;
    }
}
