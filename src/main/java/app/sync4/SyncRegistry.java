package app.sync4;

import java.util.LinkedHashMap;

public abstract class SyncRegistry {
    /**
     * Insertion order is kept, so iterating the registry returns entries in the order they were
     * added.
     */
    public static final LinkedHashMap registry = new LinkedHashMap();
}
