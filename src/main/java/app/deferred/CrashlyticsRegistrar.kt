package app.deferred

/** Firebase's handler for a component that becomes available later (Crashlytics' native part). */
typealias CrashlyticsRegistrar = com.google.firebase.inject.Deferred.DeferredHandler<Any?>
