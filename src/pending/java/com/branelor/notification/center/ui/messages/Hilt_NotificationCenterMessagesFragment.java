package com.branelor.notification.center.ui.messages;

import Me.V_2;
import Me.h0_2;

import X1.s_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.v0_2;

import di.AppComponent;

import app.mapping2.DocumentMapper;

import messages.NotificationCenterMessagesFragmentComponent;

import ok.f_2;
import ok.j_2;

import qk.b_2;

/**
 * Base for the messages fragment: it resolves its component once and assigns documentMapper during
 * attach.
 */
public abstract class Hilt_NotificationCenterMessagesFragment extends s_2 implements b_2 {
    public j_2 componentContext;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public final void J(Activity activity) {
        j0 = true;
        j_2 fragmentContextWrapper = this.componentContext;
        // Rejects a re-attach to a different activity, because the cached wrapper still references
        // the first.
        ih.b_2.c(fragmentContextWrapper == null || f_2.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper has to exist before c() builds the component.
        initializeComponentContext();
        if (!this.injected) {
            // Setting the flag first means documentMapper is only created once across both attach
            // callbacks.
            this.injected = true;
            NotificationCenterMessagesFragmentComponent component = (NotificationCenterMessagesFragmentComponent) c();
            NotificationCenterMessagesFragment fragment = (NotificationCenterMessagesFragment) this;
            ((AppComponent) component).getClass();
            // Each fragment gets its own new DocumentMapper with argument 12; it is not taken from
            // the component.
            fragment.documentMapper = new DocumentMapper(12);
        }
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            NotificationCenterMessagesFragmentComponent component = (NotificationCenterMessagesFragmentComponent) c();
            NotificationCenterMessagesFragment fragment = (NotificationCenterMessagesFragment) this;
            ((AppComponent) component).getClass();
            fragment.documentMapper = new DocumentMapper(12);
        }
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.Q(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking with a volatile field: only one f_2 is made, even if threads
        // race.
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
        // Returns null when the fragment is unattached and has no recorded parent context, without
        // making a wrapper.
        if (super.s() == null && !this.hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
