package app.chat.messages

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ChatStateLambda(private val stateLazy: Lazy<ViewModelStoreOwner>, private val caseIndex: Int) : () -> Any {
    // Even cases yield the owner's ViewModelStore, all others its default creation extras.
    override fun invoke(): Any {
        when (caseIndex) {
            // Only even indices 0 to 28 match; larger even indices get creation extras, which are
            // Empty when the owner lacks a default factory.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> return stateLazy.value.viewModelStore
            else -> return (stateLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
