@file:JvmName("BooleanExtensions")

package app.serialization

// Null-safe defaults for values read from the server, where a missing field comes back as null

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

fun Boolean?.orDefault(): Boolean = this ?: false

fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.toFlag(): Boolean = this ?: false

@JvmName("isTrueValue")
fun isTrue(value: Boolean?): Boolean = value == true

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

// For callers that name the helpers by their file
object BooleanExtKt {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false
}
