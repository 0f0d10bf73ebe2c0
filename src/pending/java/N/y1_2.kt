package N

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * material3 ScrollableTabRow(selectedTabIndex, modifier, containerColor, contentColor, edgePadding,
 * indicator, divider, tabs) as compiled: its JVM name is mangled (value-class parameters), so it is
 * called here by that name.
 */
object y1_2 {
    private val tabRow: Method by lazy {
        val long = Long::class.javaPrimitiveType
        val int = Int::class.javaPrimitiveType
        Class.forName("androidx.compose.material3.TabRowKt").getMethod(
            "ScrollableTabRow-sKfQg0A",
            int, Modifier::class.java, long, long, Float::class.javaPrimitiveType,
            Function3::class.java, Function2::class.java, Function2::class.java, Composer::class.java, int, int,
        )
    }

    @JvmStatic
    fun a(
        selectedTabIndex: Int, modifier: Modifier?, containerColor: Long, contentColor: Long, edgePadding: Float,
        indicator: Function3<*, *, *, *>?, divider: Function2<*, *, *>?, tabs: Function2<*, *, *>,
        composer: Composer, changed: Int,
    ) {
        // A null modifier, indicator or divider takes the library's default (bits 1, 5 and 6).
        val defaults = (if (modifier == null) 2 else 0) or (if (indicator == null) 32 else 0) or
            (if (divider == null) 64 else 0)
        try {
            tabRow.invoke(
                null, selectedTabIndex, modifier, containerColor, contentColor, edgePadding, indicator, divider,
                tabs, composer, changed, defaults,
            )
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
