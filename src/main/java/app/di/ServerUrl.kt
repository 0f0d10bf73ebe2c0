package app.di

/**
 * The base-URL setting: when the system property "app.server.url" is set (for instance to the
 * stand-in server's http://127.0.0.1:PORT/), it replaces the scheme and host of a built-in URL and
 * keeps its path; unset, the built-in URL stays.
 */
internal fun serverUrl(defaultUrl: String): String {
    val server = System.getProperty("app.server.url") ?: return defaultUrl
    return server.trimEnd('/') + "/" + defaultUrl.substringAfter("://").substringAfter('/', "")
}
