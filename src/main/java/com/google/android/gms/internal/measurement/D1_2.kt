package com.google.android.gms.internal.measurement

import java.util.Locale

/**
 * The app's small text and list helpers, kept under the name the shrinker gave them.
 */
object D1_2 {
    // The element n places from the end of the list (1 is the last)
    @JvmStatic
    fun e(n: Int, list: List<*>): Any? = list[list.size - n]

    // The prefix followed by the number
    @JvmStatic
    fun g(value: Int, prefix: String): String = prefix + value

    // The format filled with the first count arguments, in the given locale
    @JvmStatic
    fun n(args: Array<Any?>, count: Int, locale: Locale, format: String, description: String): String =
        String.format(locale, format, *args.copyOf(count))

    @JvmStatic
    fun o(text: String): StringBuilder = StringBuilder(text)

    // A value of a type the app never creates: only null passes
    @JvmStatic
    fun x(value: Any?) {
        if (value != null) throw ClassCastException(value.javaClass.name)
    }
}
