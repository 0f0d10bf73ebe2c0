package com.branelor.media.staff.ui.details;

import Me.V_2;
import Me.h0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import di.AppComponent;

import mime.PermissionHelper;

import ok.f_2;
import ok.j_2;

import qk.b_2;

import staffdetail.StaffDetailBottomSheetComponent;

/**
 * Base for the bottom sheet that wires its dependency component and sets permissionHelper once per
 * instance.
 */
public abstract class Hilt_StaffDetailBottomSheet extends BottomSheetDialogFragment implements b_2 {
    public j_2 componentContext;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        j0 = true;
        j_2 fragmentContextWrapper = this.componentContext;
        // A second attach with a different activity fails here, because the cached wrapper still
        // holds the first context.
        ih.b_2.c(fragmentContextWrapper == null || f_2.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before injection, since injectIfNecessary builds the component
        // through c().
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initializeComponentContext();
        injectIfNecessary();
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.Q(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking on a volatile field makes sure only one f_2 is made, even with
        // concurrent callers.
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
            this.componentContext = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // No wrapper is made while there is neither a base context nor a recorded parent context;
        // null is returned instead.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void injectIfNecessary() {
        // Both attach paths call this method; the flag makes sure permissionHelper is only
        // assigned once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        StaffDetailBottomSheetComponent component = (StaffDetailBottomSheetComponent) c();
        ((StaffDetailBottomSheet) this).permissionHelper = (PermissionHelper) ((AppComponent) component).parent.permissionHelperProvider.get();
    }
}
