package localedata

import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import localecache.LocaleCache

/** The app's language: the one picked in the app, else the device's. */
class LocaleRepository(
    private val remote: Any?,
    private val mapper: Any?,
    private val cache: LocaleCache
) {
    val selectedLocale: StateFlow<Locale?> get() = cache.locale

    fun getLocale(): Locale = cache.locale.value ?: Locale.getDefault()

    fun setLocale(locale: Locale) {
        cache.locale.value = locale
    }
}
