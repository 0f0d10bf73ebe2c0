package com.branelor.app.application

import analytics2.AnalyticsTracker
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import components.ComponentProvider
import dagger.hilt.android.HiltAndroidApp
import dispatch.Dispatcher
import javax.inject.Inject
import lifecycle.ActivityLifecycleTracker
import lifecycle.AppLifecycleObserver
import logging.LogCallbackTree
import manager.ManagerFunctions
import network.NetworkMonitor
import notifications.OneSignalNotificationOpenerListener
import session.SessionScope
import startup.AppStartup
import timber.log.Timber

@HiltAndroidApp
class BlackHatApplication : Hilt_BlackHatApplication(),
    ComponentProvider, androidx.work.Configuration.Provider {

    /**
     * WorkManager's configuration: the app's worker factory builds its workers. WorkManager is one
     * per process and keeps the factory it started with, so it asks the latest application's one.
     */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().setWorkerFactory(object : androidx.work.WorkerFactory() {
            override fun createWorker(appContext: android.content.Context, workerClassName: String, workerParameters: androidx.work.WorkerParameters) =
                latest.workerFactory.createWorker(appContext, workerClassName, workerParameters)
        }).build()

    private companion object { @Volatile lateinit var latest: BlackHatApplication }

    @Inject
    lateinit var dispatcher: Dispatcher

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @Inject
    lateinit var managerFunctions: ManagerFunctions

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var sessionStore: SessionScope

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var appSku: String

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var blackHatOneSignalNotificationOpenerListener: OneSignalNotificationOpenerListener

    override fun onCreate() {
        super.onCreate()

        // Runs before the Firebase setup below, which reads SKU and ids back through
        // managerFunctions.
        managerFunctions.initialize("1047AR")

        FirebaseApp.initializeApp(this)

        analytics.initialize()

        Timber.plant(LogCallbackTree(log = { message -> Log.d("BlackHatApplication", message) }))

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        val bundle = Bundle()
        // These values become default parameters attached to every analytics event logged after
        // this call.
        bundle.putString("SKU", managerFunctions.getSku("1047AR"))
        bundle.putInt("SCHOOL_CLIENT_ID", managerFunctions.getSchoolClientId(1104))
        bundle.putInt("PARENT_ORG_ID", managerFunctions.getParentOrgId(175))
        firebaseAnalytics.setDefaultEventParameters(bundle)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // Tags crash reports with the injected SKU so they can be filtered per school.
        FirebaseCrashlytics.getInstance().setCustomKey("school_sku", appSku)

        // Attached with the application context, not an activity, so it does not hold a screen
        // alive.
        managerFunctions.attach(applicationContext)

        networkMonitor.startMonitoring()

        AppStartup.initialize(this)

        // WorkManager starts with the configuration above (no startup provider initialises it)
        latest = this
        androidx.work.WorkManager.getInstance(this)

        // Initialize OneSignal kit only when an app id is configured
        if ("".isNotEmpty()) {
            OneSignal.initWithContext(applicationContext, "")
            val notifications = OneSignal.Notifications
            notifications.addClickListener(blackHatOneSignalNotificationOpenerListener)
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))

        // Observes the whole process, not single activities, so foreground and background changes
        // reach appLifecycleObserver once per transition.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }
}
