package utils

import androidx.core.util.PatternsCompat

/** True for a well-formed e-mail address. */
fun String.isValidEmail(): Boolean = PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()

/** True for a 24-hour time written as H:mm or HH:mm. */
fun String.isValidTime(): Boolean = Regex("([01]?\\d|2[0-3]):[0-5]\\d").matches(this)
