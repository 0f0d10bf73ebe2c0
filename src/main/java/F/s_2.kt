package F

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.ripple.RippleAlpha
import kotlinx.coroutines.CoroutineScope

/** The ripple library's file-private StateLayer (Ripple.kt), reached by reflection. */
class s_2(val layer: Any) {
    constructor(bounded: Boolean, rippleAlpha: Function0<RippleAlpha>) : this(
        Class.forName("androidx.compose.material.ripple.StateLayer")
            .getDeclaredConstructor(Boolean::class.javaPrimitiveType, Function0::class.java)
            .apply { isAccessible = true }
            .newInstance(bounded, rippleAlpha)
    )

    /** handleInteraction: fades the layer in or out for [interaction]. */
    fun h(interaction: Interaction, scope: CoroutineScope) {
        layer.javaClass.getDeclaredMethod(
            "handleInteraction\$material_ripple_release", Interaction::class.java, CoroutineScope::class.java
        ).apply { isAccessible = true }.invoke(layer, interaction, scope)
    }
}
