package app.handlers

/**
 * Several small repositories merged into one class by the shrinker: each holds the service or
 * source it reads from in [source] and its mapper or settings in [mapper].
 */
class CacheRepository(val source: Any?, val mapper: Any?)
