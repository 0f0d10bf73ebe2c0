package callbacks

import androidx.compose.runtime.Composer
import host.ItemsState

// The transition of one snackbar item of the host: draws the item's children.
class ItemTransitionLambda(
    private val variant: Int,
    private val keys: List<Any?>,
    private val state: ItemsState,
) : (Function2<Composer, Int, Unit>, Composer, Int) -> Unit {
    override fun invoke(children: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        children(composer, changed and 14)
    }
}
