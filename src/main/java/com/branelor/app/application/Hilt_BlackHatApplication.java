/*
 * Ties the application to its Hilt singleton component. A component manager builds
 * SingletonComponentImpl from a supplier bound to this application, and onCreate asks that
 * component to fill the application's fields. The injected flag lets the injection happen at most
 * once, however often hiltInternalInject is called.
 */
package com.branelor.app.application;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.SingletonComponentImpl;

/**
 * Base for BlackHatApplication: builds the singleton component on first use and injects the
 * application's fields before its onCreate runs.
 */
public abstract class Hilt_BlackHatApplication
    extends Application
    implements GeneratedComponentManagerHolder
{
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new SingletonComponentImpl(Hilt_BlackHatApplication.this);
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so when BlackHatApplication's own onCreate
        // continues after its super call, its @Inject fields are already filled.
        this.hiltInternalInject();
        super.onCreate();
    }

    public void hiltInternalInject() {
        if (!this.injected) {
            this.injected = true;
            ((BlackHatApplication_GeneratedInjector) this.generatedComponent()).injectBlackHatApplication((BlackHatApplication) this);
        }
    }
}
