package callbacks

/** Receives the writer of the current batch once the storage has one. */
interface WriteCallback
