package app.coroutine

/** The state of a paged cache, told apart by type: [IdleState] or [LoadingState]. */
interface CacheStore
