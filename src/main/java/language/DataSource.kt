package language

import app.model.Language

/**
 * A source of the locale the loaded content was fetched in, compared against the app's current
 * locale to tell when the content must be reloaded.
 */
interface DataSource {
    suspend fun getLocale(): Language
}
