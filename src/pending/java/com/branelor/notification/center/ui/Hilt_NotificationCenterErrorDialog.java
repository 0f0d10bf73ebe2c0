package com.branelor.notification.center.ui;

import Me.V_2;
import Me.h0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import c2.v0_2;

import notificationcenter.NotificationCenterErrorDialogComponent;

import ok.f_2;
import ok.j_2;

import qk.b_2;

/**
 * Base for the error dialog that resolves its dependency component once; no members are set.
 */
public abstract class Hilt_NotificationCenterErrorDialog extends DialogFragment implements b_2 {
    public j_2 componentContext;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        j0 = true;
        j_2 fragmentContextWrapper = this.componentContext;
        // Stops the dialog from being retained across activities, since the cached wrapper is tied
        // to the first activity.
        ih.b_2.c(fragmentContextWrapper == null || f_2.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Must come before c(), so the component is built with this dialog's wrapped context.
        initializeComponentContext();
        // The flag makes the two attach callbacks do their setup only once between them.
        if (!this.injected) {
            this.injected = true;
            // Only the component is resolved; there are no members to inject.
            NotificationCenterErrorDialogComponent component = (NotificationCenterErrorDialogComponent) c();
            NotificationCenterErrorDialog dialog = (NotificationCenterErrorDialog) this;
            component.getClass();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            NotificationCenterErrorDialogComponent component = (NotificationCenterErrorDialogComponent) c();
            NotificationCenterErrorDialog dialog = (NotificationCenterErrorDialog) this;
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
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // only one manager is ever built.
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
        // The first base context is kept; later calls reuse this wrapper.
        if (this.componentContext == null) {
            this.componentContext = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Before attach, and without a recorded parent context, this gives null rather than a
        // wrapper around nothing.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
