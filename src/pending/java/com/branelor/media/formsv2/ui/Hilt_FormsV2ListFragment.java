package com.branelor.media.formsv2.ui;

import formsdi.FormsV2ListFragmentComponent;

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
 * Base for FormsV2ListFragment that builds its component and wraps its context. Instances should
 * not be retained across a different activity, since attach asserts the same context.
 */
public abstract class Hilt_FormsV2ListFragment extends s_2 implements b_2 {
    public j_2 componentContext;
    public boolean disableGetContextFix;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentContext;
        // A first attach always passes; later attaches must unwrap to the same activity or the
        // check below fails.
        boolean sameContext = contextWrapper == null || f_2.b(contextWrapper) == activity;
        ih.b_2.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before the component, so c() sees a context when it first runs.
        inject();
        // The guard makes injection run once even when both attach paths fire.
        if (!injected) {
            injected = true;
            FormsV2ListFragmentComponent component = (FormsV2ListFragmentComponent) c();
            FormsV2ListFragment formsV2ListFragment = (FormsV2ListFragment) this;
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
            FormsV2ListFragmentComponent component = (FormsV2ListFragmentComponent) c();
            FormsV2ListFragment formsV2ListFragment = (FormsV2ListFragment) this;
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
        // Double-checked locking on the volatile field, so only one manager is ever created across
        // threads.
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
     * The wrapper is created once from the first non-wrapped context and then reused.
     */
    public final void inject() {
        if (componentContext == null) {
            componentContext = new j_2(super.s(), this);
            disableGetContextFix = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Returns null while detached unless the flag read at injection allows returning the
        // cached wrapper.
        if (super.s() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentContext;
    }
}
