package app.language

import android.os.Bundle
import androidx.navigation.NavArgs

data class TimezoneListFragmentArgs(
    val timeZone: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimezoneListFragmentArgs {
            // Set before any read so values stored in the Bundle resolve with this app's class
            // loader.
            bundle.classLoader = TimezoneListFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("timeZone")) {
                throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
            }
            // A present key holding null is rejected separately from a missing key.
            val timeZone = bundle.getString("timeZone")
                ?: throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value.")
            return TimezoneListFragmentArgs(timeZone)
        }
    }
}
