package app.service

import android.content.Intent

/** Firebase Messaging's wake-lock holder: releases the wake lock a wakeful intent holds. */
object DiagnoseManager {
    // WakeLockHolder is package-private, so its static method is called by reflection.
    private val completeWakefulIntent by lazy {
        Class.forName("com.google.firebase.messaging.WakeLockHolder")
            .getDeclaredMethod("completeWakefulIntent", Intent::class.java).apply { isAccessible = true }
    }

    fun release(intent: Intent) {
        completeWakefulIntent.invoke(null, intent)
    }
}
