package utils

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Reads the lazily produced owner when invoked: kinds 19 and 23 give its default creation extras
 * (empty for an owner without a default factory), every other kind its view-model store.
 */
class OwnerStoreProducer(val owner: Lazy<ViewModelStoreOwner>, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        19, 23 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        else -> owner.value.viewModelStore
    }
}
