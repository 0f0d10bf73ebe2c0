package com.branelor.materials.documents.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.di.AppComponent;
import di.FragmentComponentImpl;
import documentinjectors.DocumentsBottomSheetComponent;
import app.util.InternalUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import mime.PermissionHelper;

/**
 * Base for DocumentsBottomSheetDialog; does the same context wrapping and one-time injection as
 * the fragment bases.
 */
public abstract class Hilt_DocumentsBottomSheetDialog
    extends BottomSheetDialogFragment
    implements GeneratedComponentManager<Object>
{
    public FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean isHiltContext;

    @Override
    public final void onAttach(Activity activity) {
        // Same as super.onAttach(activity)
        super.onAttach(activity);
        // A second attach must have the same activity; otherwise checkArgument throws.
        boolean sameActivity = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
        InternalUtils.checkArgument(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        // Must come after ensureComponentContext, since the component is built from the attached
        // context.
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapped context so inflated views see this dialog's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            // volatile field plus lock guarantee a single manager even with concurrent first
            // calls.
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Checked on the first attach only; getContext relies on this flag once the base
            // context is gone.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and no Hilt context recorded, callers get null rather than a stale
        // wrapper.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    public final void inject() {
        // Flag set before the lookups, so later attaches do not inject again.
        if (!this.injected) {
            this.injected = true;
            DocumentsBottomSheetComponent documentsBottomSheetComponent = (DocumentsBottomSheetComponent)this.generatedComponent();
            DocumentsBottomSheetDialog documentsBottomSheetDialog = (DocumentsBottomSheetDialog)this;
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl)documentsBottomSheetComponent;
            // permissionHelper comes from the activity component's provider, so its scope follows
            // that provider.
            documentsBottomSheetDialog.permissionHelper = (PermissionHelper)fragmentComponent.activityComponent.permissionHelperProvider.get();
            // dependencies is taken from the application-level component.
            documentsBottomSheetDialog.dependencies = AppComponent.provideDependencies(fragmentComponent.appComponent);
        }
    }
}
