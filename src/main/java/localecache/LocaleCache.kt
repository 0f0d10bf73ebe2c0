package localecache

import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/** The language the user picked for the app, held for the session; null until one is picked. */
class LocaleCache {
    val locale = MutableStateFlow<Locale?>(null)
}
