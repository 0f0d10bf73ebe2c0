package com.branelor.media.pages.ui;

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

import pages.PagesFragmentComponent;

import qk.b_2;

public abstract class Hilt_PagesFragment extends s_2 implements b_2 {
    public j_2 componentManager;
    public boolean hasParentContext;
    public volatile f_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentManager;
        // Attaching again to another activity fails this check; a retained fragment cannot move
        // between hosts.
        ih.b_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // One-shot flag, shared with the other attach overload, so injection happens once.
        if (!this.injected) {
            this.injected = true;
            PagesFragmentComponent component = (PagesFragmentComponent) c();
            PagesFragment fragment = (PagesFragment) this;
            // nothing to inject; only the component is null-checked
            component.getClass();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            PagesFragmentComponent component = (PagesFragmentComponent) c();
            PagesFragment fragment = (PagesFragment) this;
            // nothing to inject; only the component is null-checked
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.Q(savedInstanceState);
        // Views inflated through this inflater get a wrapper of this fragment as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking around the lazily built manager; the field is volatile for the
        // unlocked read.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new f_2(this);
                }
            }
        }
        return this.generatedComponentManager.c();
    }

    @Override
    public final v0_2 f() {
        return h0_2.q(this, super.f());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Runs once; the parent-context flag is captured here and not updated afterwards.
            this.componentManager = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Before attach this yields null; once the wrapper exists it is returned regardless.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
