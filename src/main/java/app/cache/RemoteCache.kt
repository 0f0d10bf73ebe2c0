package app.cache

/** Retrofit service the cache repository reads from on the api server. */
interface RemoteCache
