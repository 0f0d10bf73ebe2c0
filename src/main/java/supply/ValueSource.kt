@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package supply

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

// Guava's supplier and its memoizing wrappers, under the names the shrunk code uses.
typealias ValueSource = Supplier<Any?>
typealias CachingSource = Suppliers.MemoizingSupplier<Any?>
typealias LazyCachingSource = Suppliers.NonSerializableMemoizingSupplier<Any?>
