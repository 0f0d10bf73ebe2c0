package com.branelor.media.notifications.ui;

import Me.V_2;
import Me.h0_2;

import X1.s_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import notifications.NotificationsFragmentComponent;

import ok.f_2;
import ok.j_2;

import qk.b_2;

public abstract class Hilt_NotificationsFragment extends s_2 implements b_2 {
    public j_2 componentManager;
    public boolean hasParentContext;
    public volatile f_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentManager;
        // A second attach with a different activity fails this check, so a retained instance
        // cannot be re-attached elsewhere.
        ih.b_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag makes injection run once even though both attach overloads can be called.
        if (!this.injected) {
            this.injected = true;
            NotificationsFragmentComponent component = (NotificationsFragmentComponent) c();
            NotificationsFragment fragment = (NotificationsFragment) this;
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
            NotificationsFragmentComponent component = (NotificationsFragmentComponent) c();
            NotificationsFragment fragment = (NotificationsFragment) this;
            // nothing to inject; only the component is null-checked
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.Q(savedInstanceState);
        // The inflater is cloned around a wrapper of this fragment, so views inflated here see the
        // wrapped context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // manager exists.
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
        // Created once; the parent-context flag is recorded at the same moment and never
        // refreshed.
        if (this.componentManager == null) {
            this.componentManager = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Returns null only before any context is known; after the wrapper exists it is returned
        // even if the host context is gone.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
