package timestamps

/** Holds the repository ([source]) records are looked up in by timestamp. */
class TimestampSource(val source: Any)
