package app.branelor.handlers

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

/**
 * Crashlytics' report-sending continuation over the settings task (the controller's anonymous
 * SuccessContinuation): sends the unsent reports when send is true, else deletes them. The class
 * is package-private, so only reflection may build it from here.
 */
@Suppress("UNCHECKED_CAST")
fun sendReportsContinuation(controller: Any?, settingsDataTask: Any?, send: Boolean?): Task<Any?> {
    val type = Class.forName("com.google.firebase.crashlytics.internal.common.CrashlyticsController\$4")
    val continuation = type.declaredConstructors.single().apply { isAccessible = true }
        .newInstance(controller, settingsDataTask) as SuccessContinuation<Boolean?, Any?>
    return continuation.then(send)
}
