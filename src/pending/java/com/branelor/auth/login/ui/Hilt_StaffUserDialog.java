package com.branelor.auth.login.ui;

import injectors.StaffUserDialogComponent;

import Me.V_2;
import Me.h0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import c2.v0_2;

import ok.f_2;
import ok.j_2;

import qk.b_2;

/**
 * DialogFragment base that builds the context wrapper and runs one-time setup for StaffUserDialog,
 * with per-instance state.
 */
public abstract class Hilt_StaffUserDialog extends DialogFragment implements b_2 {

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
        // Fails if the instance is attached again to an activity other than the one its wrapper
        // holds.
        ih.b_2.c(currentWrapper == null || f_2.b(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Keeps setup to a single run when both attach callbacks fire.
        if (this.injected) {
            return;
        }
        this.injected = true;
        StaffUserDialogComponent component = (StaffUserDialogComponent) c();
        StaffUserDialog staffUserDialog = (StaffUserDialog) this;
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
        StaffUserDialogComponent component = (StaffUserDialogComponent) c();
        StaffUserDialog staffUserDialog = (StaffUserDialog) this;
        component.getClass();
    }

    @Override
    public final Object c() {
        // Double-checked locking; volatile componentManager means at most one f_2 is built across
        // threads.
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
        // Inflation for this dialog goes through the wrapper, not the bare host context.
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
