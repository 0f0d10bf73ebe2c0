package app.branelor.handlers

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import app.state.AppPreferences
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.news.NewsCache
import app.news.sink.NewsSink
import app.news.source.NewsSource

/**
 * Merged class: the news source/sink/cache holder, or (branch 3) the country code row binding
 * with its root, radio button, flag and name views, or (branch 6) the preferred-language store.
 */
class NewsState {
    lateinit var source: NewsSource
    lateinit var sink: NewsSink
    lateinit var cache: NewsCache

    @JvmField val branch: Int
    @JvmField val root: View?
    @JvmField val checkView: View?
    @JvmField val imageView: View?
    @JvmField val textView: View?
    @JvmField val tabLayout: View?

    constructor(source: NewsSource, sink: NewsSink, cache: NewsCache) {
        this.source = source
        this.sink = sink
        this.cache = cache
        branch = 0
        root = null
        checkView = null
        imageView = null
        textView = null
        tabLayout = null
    }

    constructor(branch: Int, root: View, checkView: View, imageView: View, textView: View) {
        this.branch = branch
        this.root = root
        this.checkView = checkView
        this.imageView = imageView
        this.textView = textView
        tabLayout = null
    }

    /** Branch 5: the notification center's root and its messages/announcements tab layout. */
    constructor(root: View, tabLayout: View) {
        branch = 5
        this.root = root
        checkView = null
        imageView = null
        textView = null
        this.tabLayout = tabLayout
    }

    /** Branch 6's store. */
    private var preferences: AppPreferences? = null

    /** Branch 6: the user's preferred language, kept in the app's preferences. */
    constructor(preferences: AppPreferences) {
        branch = 6
        this.preferences = preferences
        root = null
        checkView = null
        imageView = null
        textView = null
        tabLayout = null
    }

    /** Stores [locale] as the preferred language (the "language" key) and makes it the app's language. */
    suspend fun updateLanguage(locale: Locale) {
        preferences!!.preferences.edit { putString("language", locale.toLanguageTag()) }
        withContext(Dispatchers.Main) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
        }
    }
}
