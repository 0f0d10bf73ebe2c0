package com.branelor.notification.center.ui;

import Me.V_2;
import Me.h0_2;

import X1.s_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import notificationcenter.NotificationCenterFragmentComponent;

import ok.f_2;
import ok.j_2;

import qk.b_2;

/**
 * Base for the notification center fragment; it sets up its component lazily and resolves it once
 * per instance.
 */
public abstract class Hilt_NotificationCenterFragment extends s_2 implements b_2 {
    public j_2 componentContext;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        j0 = true;
        j_2 fragmentContextWrapper = this.componentContext;
        // The cached wrapper belongs to the first activity, so attaching to another one fails
        // here.
        ih.b_2.c(fragmentContextWrapper == null || f_2.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Has to run before c() so the component sees the wrapped context.
        initializeComponentContext();
        // The injected flag keeps the two attach callbacks from resolving the component twice.
        if (!this.injected) {
            this.injected = true;
            // Only the component is resolved; there are no members to inject.
            NotificationCenterFragmentComponent component = (NotificationCenterFragmentComponent) c();
            NotificationCenterFragment fragment = (NotificationCenterFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            NotificationCenterFragmentComponent component = (NotificationCenterFragmentComponent) c();
            NotificationCenterFragment fragment = (NotificationCenterFragment) this;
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
        // Double-checked locking with the volatile field makes sure only one f_2 exists per
        // fragment.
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
        if (this.componentContext == null) {
            // Set only once; hasParentContext records whether the first base context had a parent.
            this.componentContext = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Returns null when the fragment is not attached and no parent context was seen, so no
        // wrapper is built over null.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
