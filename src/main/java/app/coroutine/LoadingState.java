package app.coroutine;

/**
 * Marker state with no data, used to tell loading apart by type.
 */
public final class LoadingState implements CacheStore {
}
