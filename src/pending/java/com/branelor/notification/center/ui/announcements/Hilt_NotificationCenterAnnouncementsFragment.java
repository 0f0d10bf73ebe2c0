package com.branelor.notification.center.ui.announcements;

import Me.V_2;
import Me.h0_2;

import X1.s_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import announcements.NotificationCenterAnnouncementsFragmentComponent;

import c2.v0_2;

import ok.f_2;
import ok.j_2;

import qk.b_2;

/**
 * Base for the announcements fragment: its component is made lazily, resolved once, and its
 * context is wrapped for inflation.
 */
public abstract class Hilt_NotificationCenterAnnouncementsFragment extends s_2 implements b_2 {
    public j_2 componentContext;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        j0 = true;
        j_2 fragmentContextWrapper = this.componentContext;
        // Fails if onAttach comes again with a different activity, because the wrapper keeps the
        // first one.
        ih.b_2.c(fragmentContextWrapper == null || f_2.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs before c(), because the component is built from this fragment's wrapped context.
        initializeComponentContext();
        // The flag is set before the component is resolved, so the other attach callback skips
        // this block.
        if (!this.injected) {
            this.injected = true;
            // Only the component is resolved; there are no members to inject.
            NotificationCenterAnnouncementsFragmentComponent component = (NotificationCenterAnnouncementsFragmentComponent) c();
            NotificationCenterAnnouncementsFragment fragment = (NotificationCenterAnnouncementsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            NotificationCenterAnnouncementsFragmentComponent component = (NotificationCenterAnnouncementsFragmentComponent) c();
            NotificationCenterAnnouncementsFragment fragment = (NotificationCenterAnnouncementsFragment) this;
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
        // Double-checked locking: the volatile field lets readers see a fully built manager, and
        // the lock makes sure only one is created.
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
        // Only the first base context is wrapped; later calls return early.
        if (this.componentContext == null) {
            this.componentContext = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // Null before attach unless a parent context was found, which matches the unwrapped base
        // behaviour.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
