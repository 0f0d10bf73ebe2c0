package app.runtime

import java.lang.reflect.Field

/** A library class's declared field, made accessible: the reflective reads and writes of its private or package-private members go through it. */
internal fun field(type: Class<*>, name: String): Field = type.getDeclaredField(name).apply { isAccessible = true }
