package com.branelor.notification.center.ui.messages;

import Me.V_2;
import Me.h0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import messages.NotificationCenterMessagesBottomSheetComponent;

import ok.f_2;
import ok.j_2;

import qk.b_2;

/**
 * Base for the messages bottom sheet; it builds its component lazily and resolves it once, with no
 * members to set.
 */
public abstract class Hilt_NotificationCenterMessagesBottomSheet extends BottomSheetDialogFragment implements b_2 {
    public j_2 componentContext;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        j0 = true;
        j_2 fragmentContextWrapper = this.componentContext;
        // A different activity on re-attach breaks the cached wrapper, so this check rejects it.
        ih.b_2.c(fragmentContextWrapper == null || f_2.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Makes the wrapper before the component is resolved through c().
        initializeComponentContext();
        // Guarded so that the two attach callbacks together resolve the component only once.
        if (!this.injected) {
            this.injected = true;
            // Only the component is resolved; there are no members to inject.
            NotificationCenterMessagesBottomSheetComponent component = (NotificationCenterMessagesBottomSheetComponent) c();
            NotificationCenterMessagesBottomSheet sheet = (NotificationCenterMessagesBottomSheet) this;
            component.getClass();
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            NotificationCenterMessagesBottomSheetComponent component = (NotificationCenterMessagesBottomSheetComponent) c();
            NotificationCenterMessagesBottomSheet sheet = (NotificationCenterMessagesBottomSheet) this;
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
        // Double-checked locking on a volatile field: at most one manager is created, and later
        // calls skip the lock.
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
        // Made only once; hasParentContext is captured from that same first base context.
        if (this.componentContext == null) {
            this.componentContext = new j_2(super.s(), this);
            this.hasParentContext = V_2.D(super.s());
        }
    }

    @Override
    public final Context s() {
        // With no base context and no recorded parent context, null is returned and no wrapper is
        // made.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
