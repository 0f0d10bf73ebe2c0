package com.branelor.auth.login.ui;

import injectors.TermsOfUseFragmentComponent;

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
 * Base class that builds the context wrapper and runs one-time setup for TermsOfUseFragment, with
 * per-instance state.
 */
public abstract class Hilt_TermsOfUseFragment extends s_2 implements b_2 {

    public j_2 contextWrapper;

    public boolean keepContextWhenDetached;

    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    // Wraps the host context once, on first use.
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.s();
            this.contextWrapper = new j_2(context, this);
            this.keepContextWhenDetached = V_2.D(super.s());
        }
    }

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 currentWrapper = this.contextWrapper;
        // Attaching again to a different activity fails here instead of keeping a wrapper around
        // the previous one.
        ih.b_2.c(currentWrapper == null || f_2.b(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Setup runs once per instance even though two attach paths can reach it.
        if (this.injected) {
            return;
        }
        this.injected = true;
        TermsOfUseFragmentComponent component = (TermsOfUseFragmentComponent) c();
        TermsOfUseFragment termsOfUseFragment = (TermsOfUseFragment) this;
        // Only checks that the component is not null.
        component.getClass();
    }

    @Override
    public final v0_2 f() {
        return h0_2.q(this, super.f());
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        TermsOfUseFragmentComponent component = (TermsOfUseFragmentComponent) c();
        TermsOfUseFragment termsOfUseFragment = (TermsOfUseFragment) this;
        component.getClass();
    }

    @Override
    public final Object c() {
        // Double-checked locking with a volatile field: one f_2 at most, and the fast path reads
        // without the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater inflater = super.Q(bundle);
        // Views inflated for this fragment get the wrapper as their context.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Context s() {
        // Without a host context, only the flag decides whether the wrapper is returned.
        if (super.s() == null && !this.keepContextWhenDetached) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
