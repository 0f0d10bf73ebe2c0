package app.dining.flow

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Every index, including ones outside 0 to 28, calls the provider and casts the result the same
 * way.
 */
class SwitchingProviderFunction(private val provider: () -> Any, private val index: Int) : () -> ViewModelStoreOwner {
    /**
     * The index never changes the outcome, so adding or removing branches keeps behaviour the
     * same.
     */
    override fun invoke(): ViewModelStoreOwner = when (index) {
        // Throws ClassCastException when the provider returns something that is not a
        // ViewModelStoreOwner.
        0 -> provider() as ViewModelStoreOwner
        1 -> provider() as ViewModelStoreOwner
        2 -> provider() as ViewModelStoreOwner
        3 -> provider() as ViewModelStoreOwner
        4 -> provider() as ViewModelStoreOwner
        5 -> provider() as ViewModelStoreOwner
        6 -> provider() as ViewModelStoreOwner
        7 -> provider() as ViewModelStoreOwner
        8 -> provider() as ViewModelStoreOwner
        9 -> provider() as ViewModelStoreOwner
        10 -> provider() as ViewModelStoreOwner
        11 -> provider() as ViewModelStoreOwner
        12 -> provider() as ViewModelStoreOwner
        13 -> provider() as ViewModelStoreOwner
        14 -> provider() as ViewModelStoreOwner
        15 -> provider() as ViewModelStoreOwner
        16 -> provider() as ViewModelStoreOwner
        17 -> provider() as ViewModelStoreOwner
        18 -> provider() as ViewModelStoreOwner
        19 -> provider() as ViewModelStoreOwner
        20 -> provider() as ViewModelStoreOwner
        21 -> provider() as ViewModelStoreOwner
        22 -> provider() as ViewModelStoreOwner
        23 -> provider() as ViewModelStoreOwner
        24 -> provider() as ViewModelStoreOwner
        25 -> provider() as ViewModelStoreOwner
        26 -> provider() as ViewModelStoreOwner
        27 -> provider() as ViewModelStoreOwner
        28 -> provider() as ViewModelStoreOwner
        else -> provider() as ViewModelStoreOwner
    }
}
