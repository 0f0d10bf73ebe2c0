package app.tabs

import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.lang.reflect.InvocationTargetException

/*
 * material3's TabRowDefaults.Indicator(modifier, height, color) as compiled, under the shrinker's
 * name: its JVM name is mangled (Dp and Color are value classes), so it is called by that name,
 * with the composer, the changed flags and the defaults mask (bit 1 height, bit 2 color).
 */
private val indicator by lazy {
    val int = Int::class.javaPrimitiveType
    TabRowDefaults::class.java.getMethod(
        "Indicator-9IZ8Weo", Modifier::class.java, Float::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Composer::class.java, int, int,
    )
}

fun TabRowDefaults.a(modifier: Modifier, height: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
    try {
        indicator.invoke(this, modifier, height, color, composer, changed, defaults)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}
