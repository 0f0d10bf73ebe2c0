package com.branelor.media.organization.ui;

import Me.V_2;
import Me.h0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ok.f_2;
import ok.j_2;

import organization.SchoolsMenuBottomSheetDialogComponent;

import qk.b_2;

public abstract class Hilt_SchoolsMenuBottomSheetDialog extends BottomSheetDialogFragment implements b_2 {
    public j_2 componentManager;
    public boolean hasParentContext;
    public volatile f_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentManager;
        // Re-attaching to a different activity fails this check, so the dialog must not be
        // retained across hosts.
        ih.b_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag keeps injection to one run when both attach overloads fire.
        if (!this.injected) {
            this.injected = true;
            SchoolsMenuBottomSheetDialogComponent component = (SchoolsMenuBottomSheetDialogComponent) c();
            SchoolsMenuBottomSheetDialog dialog = (SchoolsMenuBottomSheetDialog) this;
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
            SchoolsMenuBottomSheetDialogComponent component = (SchoolsMenuBottomSheetDialogComponent) c();
            SchoolsMenuBottomSheetDialog dialog = (SchoolsMenuBottomSheetDialog) this;
            // nothing to inject; only the component is null-checked
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.Q(savedInstanceState);
        // Inflation goes through a clone bound to a wrapper of this dialog, not the raw host
        // inflater.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking; the volatile field makes the unlocked first read see a fully
        // built manager.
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
        // Built only once, and the parent-context flag is fixed at that time.
        if (this.componentManager == null) {
            this.componentManager = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Null is returned only while neither a host context nor a recorded parent context exists.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
