package com.branelor.imageeditor;

import app.imageeditor.ui.ActivityContextInjector;

import android.os.Bundle;
import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.c_2;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import di.ActivityComponentImpl;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for ImageEditorActivity that builds its dependency component lazily and keeps a retained
 * holder across configuration changes.
 */
public abstract class Hilt_ImageEditorActivity
    extends AppCompatActivity
    implements GeneratedComponentManager<Object>
{
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder retainedState;

    public Hilt_ImageEditorActivity() {
        this.addOnContextAvailableListener(new ActivityContextInjector(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.retainedState != null) {
            // Cleared after super.onDestroy so the retained holder does not keep a reference from
            // this destroyed activity.
            this.retainedState.clear();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            // Only done when the application itself holds a component; otherwise retainedState
            // stays null and onDestroy skips clearing it.
            this.retainedState = this.getComponentManager().getSavedStateHandleHolder();
            // Filled only when empty, so an instance retained across recreation keeps its first
            // value.
            if (this.retainedState.isInvalid()) {
                this.retainedState.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: componentManager is volatile so a second thread sees the
            // fully built manager, and the lock ensures only one is ever created.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity)this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Bindings come from the activity component; the factory falls back to defaultFactory for
        // view models not found in viewModelKeys.
        ActivityComponentImpl factoryBindings = (ActivityComponentImpl)(ActivityEntryPoint)dagger.hilt.EntryPoints.get(this, ActivityEntryPoint.class);
        // Throws NullPointerException if the superclass returned null, before the factory is
        // built.
        defaultFactory.getClass();
        ViewModelComponentBuilder componentBuilder = (ViewModelComponentBuilder)factoryBindings.getViewModelComponentBuilder();
        Map map = (Map)factoryBindings.getViewModelKeys();
        return new HiltViewModelFactory(map, defaultFactory, componentBuilder);
    }

}
