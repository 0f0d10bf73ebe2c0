package common

/**
 * Several small data sources merged into one class by the shrinker: each holds the service or
 * source it reads from in [source] and its mapper or settings in [mapper].
 */
class RemoteDataSource(val source: Any?, val mapper: Any?)
