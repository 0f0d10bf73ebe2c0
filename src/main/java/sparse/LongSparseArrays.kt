package sparse

import android.util.LongSparseArray

object LongSparseArrays {

    /** Puts every entry of [source] into [store], replacing values already stored under its keys. */
    fun copyInto(store: LongKeyedStore, source: LongSparseArray<*>) {
        for (i in 0 until source.size()) {
            store.put(source.keyAt(i), source.valueAt(i))
        }
    }
}
