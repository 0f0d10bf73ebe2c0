package config

import java.text.DateFormat
import java.text.SimpleDateFormat

/** Display settings the app follows everywhere. */
class AppSettings(val use24HourClock: Boolean)

/** The current settings; the clock style follows the device locale's short time pattern. */
fun getAppSettings(): AppSettings {
    val pattern = (DateFormat.getTimeInstance(DateFormat.SHORT) as? SimpleDateFormat)?.toPattern().orEmpty()
    return AppSettings(pattern.contains('H') || pattern.contains('k'))
}
