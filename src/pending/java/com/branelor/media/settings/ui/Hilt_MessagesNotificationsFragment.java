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

import language.MessagesNotificationsFragmentComponent;

import mime.PermissionHelper;

import ok.f_2;
import ok.j_2;

import qk.b_2;

public abstract class Hilt_MessagesNotificationsFragment extends s_2 implements b_2 {
    public j_2 componentManager;
    public boolean hasParentContext;
    public volatile f_2 generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        this.j0 = true;
        j_2 contextWrapper = this.componentManager;
        // Repeating attach with a different activity fails this check; retaining the fragment
        // across hosts is not allowed.
        ih.b_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag limits the provider lookup below to the first attach, whichever overload comes
        // first.
        if (!this.injected) {
            this.injected = true;
            // The cast to the concrete component type below requires this component to be that
            // implementation, or a ClassCastException follows.
            MessagesNotificationsFragmentComponent messagesNotificationsFragmentComponent = (MessagesNotificationsFragmentComponent) c();
            MessagesNotificationsFragment fragment = (MessagesNotificationsFragment) this;
            // the provider is resolved but its value is not kept
            PermissionHelper permissionHelper = (PermissionHelper) ((FragmentComponentImpl) messagesNotificationsFragmentComponent).activityCImpl.permissionHelperProvider.get();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            MessagesNotificationsFragmentComponent messagesNotificationsFragmentComponent = (MessagesNotificationsFragmentComponent) c();
            MessagesNotificationsFragment fragment = (MessagesNotificationsFragment) this;
            // the provider is resolved but its value is not kept
            PermissionHelper permissionHelper = (PermissionHelper) ((FragmentComponentImpl) messagesNotificationsFragmentComponent).activityCImpl.permissionHelperProvider.get();
        }
    }

    @Override
    public final LayoutInflater Q(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.Q(savedInstanceState);
        // Views inflated here get a context that wraps this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking; the volatile field lets later calls skip synchronization.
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
            // Runs only the first time; the parent-context flag is fixed then.
            this.componentManager = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Null only before any context exists; afterwards the wrapper is returned.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
