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

import language.NotificationsSettingsFragmentComponent;

import mime.PermissionHelper;

import ok.f_2;
import ok.j_2;

import qk.b_2;

public abstract class Hilt_NotificationsSettingsFragment extends s_2 implements b_2 {
    public j_2 componentManager;
    public boolean hasParentContext;
    public volatile f_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentManager;
        // Attaching again to a different activity fails this check, so this fragment cannot be
        // retained across hosts.
        ih.b_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both attach overloads go through injectFields, which runs its body only once.
        injectFields();
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureComponentManager();
        injectFields();
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.Q(savedInstanceState);
        // The inflater is cloned around a wrapper of this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking; volatile makes the unlocked null check see a finished manager.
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
            this.componentManager = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    public final void injectFields() {
        // The first caller sets the flag before resolving, so a later attach does not overwrite
        // the store.
        if (!this.injected) {
            this.injected = true;
            // The concrete component cast requires this implementation; another component type
            // fails here with a ClassCastException.
            NotificationsSettingsFragmentComponent notificationsSettingsFragmentComponent = (NotificationsSettingsFragmentComponent) c();
            ((NotificationsSettingsFragment) this).settingsStore = (PermissionHelper) ((FragmentComponentImpl) notificationsSettingsFragmentComponent).activityCImpl.permissionHelperProvider.get();
        }
    }

    @Override
    public final Context s() {
        // Null only before attach and without a recorded parent context.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
