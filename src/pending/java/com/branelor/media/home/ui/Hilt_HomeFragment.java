package com.branelor.media.home.ui;

import homedi.HomeFragmentComponent;

import Me.V_2;
import Me.h0_2;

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
 * Base for HomeFragment that builds its component and wraps its context. A retained instance
 * reattached to another activity fails the context check.
 */
public abstract class Hilt_HomeFragment extends s_2 implements b_2 {
    public j_2 componentContext;
    public boolean disableGetContextFix;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentContext;
        // A first attach always passes; a later one must unwrap to the same activity.
        boolean sameContext = contextWrapper == null || f_2.b(contextWrapper) == activity;
        ih.b_2.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before c() first builds the component.
        inject();
        // The flag keeps injection to one run even if both attach paths run.
        if (!injected) {
            injected = true;
            HomeFragmentComponent component = (HomeFragmentComponent) c();
            HomeFragment homeFragment = (HomeFragment) this;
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
            HomeFragmentComponent component = (HomeFragmentComponent) c();
            HomeFragment homeFragment = (HomeFragment) this;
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
        // Double-checked locking over the volatile field creates the manager only once.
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
     * The wrapper is built once and reused for every later call.
     */
    public final void inject() {
        if (componentContext == null) {
            componentContext = new j_2(super.s(), this);
            disableGetContextFix = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // While detached, null is returned unless the cached flag says to keep the wrapper.
        if (super.s() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentContext;
    }
}
