package app.branelor.handlers

import android.view.View
import app.usecase.setLanguage
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import app.news.NewsCache
import app.news.sink.NewsSink
import app.news.source.NewsSource

/**
 * Merged class: the news source/sink/cache holder, or (branch 3) the country code row binding
 * with its root, radio button, flag and name views, or (branch 6) the set-preferred-language use case.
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

    /**
     * Branch 6, the set-preferred-language use case (app.usecase.setLanguage): the app's preferences
     * the sign-in's set-up reads, the signed-in user's profile and the account repository the locale
     * is sent through; its mutex lets language changes take turns.
     */
    lateinit var preferences: storage.SettingsStore
    lateinit var binding: app.core2.ConsultTermsBinding
    lateinit var authRepository: app.auth.repository.AuthRepository
    private val mutex = Mutex()

    constructor(preferences: storage.SettingsStore, binding: app.core2.ConsultTermsBinding, authRepository: app.auth.repository.AuthRepository) {
        branch = 6
        this.preferences = preferences
        this.binding = binding
        this.authRepository = authRepository
        root = null
        checkView = null
        imageView = null
        textView = null
        tabLayout = null
    }

    /** Sends [locale] as the user's and marks the language chosen (the first commit's setLanguage). */
    suspend fun updateLanguage(locale: Locale) = setLanguage(mutex, this, locale)
}
