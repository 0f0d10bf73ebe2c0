package de

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The crash reports' custom keys (Crashlytics) under the shrinker's name: [k] sets [key] to
 * [value] on the reports that follow.
 */
object b_2 {
    @JvmStatic
    fun b(): b_2 = this

    fun k(value: String, key: String) = FirebaseCrashlytics.getInstance().setCustomKey(key, value)
}
