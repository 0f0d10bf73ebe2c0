/*
 * Adapts the key set of an EventParams map into a read-only String iterator. hasNext and next both
 * delegate to one key iterator made at construction.
 */
package iteration;

import java.util.Iterator;

import app.mapping2.EventParams;

/** Walks the parameter names of an EventParams; removal is not supported. */
public final class ParamsIterator implements Iterator<String> {
    /**
     * Created once, so each ParamsIterator walks the keys a single time.
     */
    private final Iterator<String> keys;

    public ParamsIterator(EventParams params) {
        this.keys = params.params.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public final String next() {
        return keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
