package app.scoping

import dagger.internal.DoubleCheck
import dagger.internal.Provider

/** Caches a view-model-scope provider so it builds its object once for the scope. */
object ScopedProviders {
    @JvmStatic
    fun <T> cache(provider: Provider<T>): Provider<T> = DoubleCheck.provider(provider)
}
