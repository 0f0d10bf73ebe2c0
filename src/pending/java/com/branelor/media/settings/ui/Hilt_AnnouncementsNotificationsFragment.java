package com.branelor.media.settings.ui;

import Me.V_2;
import Me.h0_2;

import X1.s_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import language.AnnouncementsNotificationsFragmentComponent;

import ok.f_2;
import ok.j_2;

import qk.b_2;

public abstract class Hilt_AnnouncementsNotificationsFragment extends s_2 implements b_2 {
    public j_2 componentManager;
    public boolean hasParentContext;
    public volatile f_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentManager;
        // Fails when attach repeats with a different activity, so the fragment must not be
        // retained across hosts.
        ih.b_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both attach overloads share this flag, making injection happen only on the first one
        // called.
        if (!this.injected) {
            this.injected = true;
            AnnouncementsNotificationsFragmentComponent component = (AnnouncementsNotificationsFragmentComponent) c();
            AnnouncementsNotificationsFragment fragment = (AnnouncementsNotificationsFragment) this;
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
            AnnouncementsNotificationsFragmentComponent component = (AnnouncementsNotificationsFragmentComponent) c();
            AnnouncementsNotificationsFragment fragment = (AnnouncementsNotificationsFragment) this;
            // nothing to inject; only the component is null-checked
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.Q(savedInstanceState);
        // The returned inflater is a clone whose context is a wrapper of this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Lazy creation with double-checked locking; volatile keeps the unlocked read consistent.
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
            // Only the first call builds the wrapper, and the parent-context flag is recorded with
            // it.
            this.componentManager = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Null is returned only when no host context exists and none was recorded earlier.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
