package com.branelor.media.staff.ui;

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

import stafflist.StaffFragmentComponent;

/**
 * Base for the fragment that sets up its dependency component and wraps its context; the component
 * is built lazily and members are resolved once per instance.
 */
public abstract class Hilt_StaffFragment extends s_2 implements b_2 {
    public j_2 componentContext;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        j0 = true;
        j_2 fragmentContextWrapper = this.componentContext;
        // Reattaching to a different activity is rejected, because the wrapped context already
        // holds the first one.
        ih.b_2.c(fragmentContextWrapper == null || f_2.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context wrapper must exist before c() is called, since the component is built from
        // this fragment.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Only the component is resolved; there are no members to inject.
            StaffFragmentComponent component = (StaffFragmentComponent) c();
            StaffFragment fragment = (StaffFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            StaffFragmentComponent component = (StaffFragmentComponent) c();
            StaffFragment fragment = (StaffFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.Q(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking: componentManager is volatile so a second thread sees the fully
        // built manager, and only one f_2 is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final v0_2 f() {
        return h0_2.q(this, super.f());
    }

    public final void initializeComponentContext() {
        // Built only once; later calls keep the first wrapper even if the base context changes.
        if (this.componentContext == null) {
            this.componentContext = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Returns null before attach unless a parent context was recorded, so callers can't get a
        // wrapper around a null context.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
