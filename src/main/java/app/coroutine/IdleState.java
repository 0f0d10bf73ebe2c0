package app.coroutine;

/**
 * Marker state with no data, used to tell idle apart by type.
 */
public final class IdleState implements CacheStore {
}
