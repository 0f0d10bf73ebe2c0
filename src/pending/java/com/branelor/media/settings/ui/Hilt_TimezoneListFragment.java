package com.branelor.media.settings.ui;

import Me.V_2;
import Me.h0_2;

import X1.s_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import di.FragmentComponentImpl;

import language.TimezoneListFragmentComponent;

import mime.PermissionHelper;

import ok.f_2;
import ok.j_2;

import qk.b_2;

public abstract class Hilt_TimezoneListFragment extends s_2 implements b_2 {
    public j_2 componentManager;
    public boolean hasParentContext;
    public volatile f_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentManager;
        // Re-attaching to a different activity fails this check; the fragment must not be retained
        // across hosts.
        ih.b_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // One-shot flag shared by both attach overloads, so the lookup below happens once.
        if (!this.injected) {
            this.injected = true;
            // The following cast requires this exact component implementation; any other type
            // throws ClassCastException.
            TimezoneListFragmentComponent timezoneListFragmentComponent = (TimezoneListFragmentComponent) c();
            TimezoneListFragment fragment = (TimezoneListFragment) this;
            // the provider is resolved but its value is not kept
            PermissionHelper permissionHelper = (PermissionHelper) ((FragmentComponentImpl) timezoneListFragmentComponent).activityCImpl.permissionHelperProvider.get();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            TimezoneListFragmentComponent timezoneListFragmentComponent = (TimezoneListFragmentComponent) c();
            TimezoneListFragment fragment = (TimezoneListFragment) this;
            // the provider is resolved but its value is not kept
            PermissionHelper permissionHelper = (PermissionHelper) ((FragmentComponentImpl) timezoneListFragmentComponent).activityCImpl.permissionHelperProvider.get();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.Q(savedInstanceState);
        // Returns a clone of the inflater whose context wraps this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking; the volatile field makes the unsynchronized check valid.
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
            // Built once, with the parent-context flag recorded at the same moment and never
            // refreshed.
            this.componentManager = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Null only before attach; after that the wrapper is always returned.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
