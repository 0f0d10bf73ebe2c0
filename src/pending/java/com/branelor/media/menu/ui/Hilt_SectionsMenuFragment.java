package com.branelor.media.menu.ui;

import Me.V_2;
import Me.h0_2;

import menudi.SectionsMenuFragmentComponent;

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
 * Base for SectionsMenuFragment that builds its component and wraps its context. The instance must
 * not be reattached to a different activity.
 */
public abstract class Hilt_SectionsMenuFragment extends s_2 implements b_2 {
    public j_2 componentContext;
    public boolean disableGetContextFix;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentContext;
        // True on first attach; later attaches must unwrap to this same activity.
        boolean sameContext = contextWrapper == null || f_2.b(contextWrapper) == activity;
        ih.b_2.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper has to exist before c() first builds the component.
        inject();
        // This guard means injection happens once even if both attach paths fire.
        if (!injected) {
            injected = true;
            SectionsMenuFragmentComponent component = (SectionsMenuFragmentComponent) c();
            SectionsMenuFragment sectionsMenuFragment = (SectionsMenuFragment) this;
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
            SectionsMenuFragmentComponent component = (SectionsMenuFragmentComponent) c();
            SectionsMenuFragment sectionsMenuFragment = (SectionsMenuFragment) this;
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
        // Double-checked locking around the volatile field ensures one manager is ever built.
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
     * Creates the wrapper and flag only on the first call and keeps them afterwards.
     */
    public final void inject() {
        if (componentContext == null) {
            componentContext = new j_2(super.s(), this);
            disableGetContextFix = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // When detached this gives null, unless the flag read at injection permits the cached
        // wrapper.
        if (super.s() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentContext;
    }
}
