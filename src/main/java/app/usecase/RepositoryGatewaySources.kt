package app.usecase

import cache.CacheStore

/** The device's push token as last stored; empty when none is stored or after unregistering. */
fun app.auth.AuthRepository.getToken(): String = getFirebaseToken().orEmpty()

/** The in-memory auth cache behind the local source. */
val app.auth.AuthRepository.store: CacheStore get() = cache
