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

import language.SettingsFragmentComponent;

import mime.PermissionHelper;

import ok.f_2;
import ok.j_2;

import qk.b_2;

public abstract class Hilt_SettingsFragment extends s_2 implements b_2 {
    public j_2 componentManager;
    public boolean hasParentContext;
    public volatile f_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentManager;
        // A repeated attach to a different activity fails this check, so the fragment cannot move
        // between hosts.
        ih.b_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Injection is delegated to one guarded method, so either attach overload triggers it
        // once.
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
        // Inflated views get a wrapper of this fragment as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking; volatile allows the unlocked fast path.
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
        // The flag is set first, so the injected version name is assigned only once.
        if (!this.injected) {
            this.injected = true;
            SettingsFragmentComponent settingsFragmentComponent = (SettingsFragmentComponent) c();
            SettingsFragment settingsFragment = (SettingsFragment) this;
            // Both providers below come from the same concrete component, so this cast must
            // succeed for either to be reached.
            FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) settingsFragmentComponent;
            // the provider is resolved but its value is not kept
            PermissionHelper permissionHelper = (PermissionHelper) fragmentComponentImpl.activityCImpl.permissionHelperProvider.get();
            // Comes from the singleton-level provider, not the activity-level one used above.
            settingsFragment.versionName = (String) fragmentComponentImpl.singletonCImpl.versionNameProvider.get();
        }
    }

    @Override
    public final Context s() {
        // Null only while no host context exists and none was recorded.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
