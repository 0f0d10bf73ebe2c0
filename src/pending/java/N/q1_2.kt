package N

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * material3 Tab(selected, onClick, modifier, enabled, selectedContentColor, unselectedContentColor,
 * interactionSource, content) as compiled: its JVM name is mangled (value-class colours), so it is
 * called here by that name. Callers pass the interaction source before the colours.
 */
object q1_2 {
    private val tab: Method by lazy {
        val bool = Boolean::class.javaPrimitiveType
        val long = Long::class.javaPrimitiveType
        val int = Int::class.javaPrimitiveType
        Class.forName("androidx.compose.material3.TabKt").getMethod(
            "Tab-bogVsAg",
            bool, Function0::class.java, Modifier::class.java, bool, long, long,
            MutableInteractionSource::class.java, Function3::class.java, Composer::class.java, int, int,
        )
    }

    @JvmStatic
    fun a(
        selected: Boolean, onClick: Function0<*>, modifier: Modifier?, enabled: Boolean,
        interactionSource: MutableInteractionSource?, selectedContentColor: Long, unselectedContentColor: Long,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int,
    ) {
        // The caller's change slots 4, 5 and 6 hold the source and the two colours; the library
        // has the colours in 4 and 5 and the source in 6.
        val slots = (changed and 0x3fe000.inv()) or ((changed and 0xe000) shl 6) or
            ((changed and 0x70000) shr 3) or ((changed and 0x380000) shr 3)
        // A null modifier or source takes the library's default (bits 2 and 6 of the default mask).
        val defaults = (if (modifier == null) 4 else 0) or (if (interactionSource == null) 64 else 0)
        try {
            tab.invoke(
                null, selected, onClick, modifier, enabled, selectedContentColor, unselectedContentColor,
                interactionSource, content, composer, slots, defaults,
            )
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
