package com.branelor.auth.login.ui;

import Me.V_2;
import Me.h0_2;

import X1.s_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import components.FragmentComponentImpl;

import dependencies.LanguageSelectionDependency;

import injectors.LanguageSelectionFragmentComponent;

import ok.f_2;
import ok.j_2;

import qk.b_2;

/**
 * Base class that builds the context wrapper and runs one-time setup for
 * LanguageSelectionFragment; each instance keeps its own wrapper, component manager and setup
 * flag.
 */
public abstract class Hilt_LanguageSelectionFragment extends s_2 implements b_2 {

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
            // The flag is read from the host context when the wrapper is first built and stays
            // fixed after that.
            this.keepContextWhenDetached = V_2.D(super.s());
        }
    }

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 currentWrapper = this.contextWrapper;
        // A second attach may only reuse the wrapper if it wraps the same activity; a retained
        // instance attached to a new activity would otherwise hold the old one.
        ih.b_2.c(currentWrapper == null || f_2.b(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // J and K can both run on one attach, so this flag makes setup happen once per instance
        // and leaves later calls as no-ops.
        if (this.injected) {
            return;
        }
        this.injected = true;
        LanguageSelectionFragmentComponent component = (LanguageSelectionFragmentComponent) c();
        LanguageSelectionFragment languageSelectionFragment = (LanguageSelectionFragment) this;
        // Resolves the dependency from the component; the result isn't stored.
        LanguageSelectionDependency dependency = (LanguageSelectionDependency) ((FragmentComponentImpl) component).parentComponent.dependencyProvider.get();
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
        LanguageSelectionFragmentComponent component = (LanguageSelectionFragmentComponent) c();
        LanguageSelectionFragment languageSelectionFragment = (LanguageSelectionFragment) this;
        LanguageSelectionDependency dependency = (LanguageSelectionDependency) ((FragmentComponentImpl) component).parentComponent.dependencyProvider.get();
    }

    @Override
    public final Object c() {
        // Double-checked locking; componentManager is volatile so a thread skipping the lock sees
        // a fully built manager, and f_2 is created at most once.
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
        // The inflater is cloned so views inflated for this fragment get the wrapper instead of
        // the bare host context.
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
