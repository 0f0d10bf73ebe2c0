package app.language

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Resolves the factory of the lazily produced owner, falling back to the fragment's default factory.
 * Every [id] resolves the factory the same way.
 */
class DefaultViewModelFactoryProvider(
    val fragment: Fragment,
    val owner: Lazy<ViewModelStoreOwner>,
    val id: Int,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    /**
     * Resolved only when the factory is invoked, so the owner is produced lazily. An owner that
     * does not implement HasDefaultViewModelProviderFactory falls back to the fragment's own
     * default factory.
     */
    override fun invoke(): ViewModelProvider.Factory {

        // Reading owner.value here forces the lazy owner to be created on first invocation.
        return owner
            .value
            .let { it as? HasDefaultViewModelProviderFactory }
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
