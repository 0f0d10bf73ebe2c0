package supply

import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import java.io.Serializable

// Guava's supplier under the name the shrunk code uses, and the two memoizing wrappers it builds
// (Guava's own are package-private): each computes its delegate once and then returns that value.
typealias ValueSource = Supplier<Any?>

class CachingSource(delegate: ValueSource) : ValueSource by Suppliers.memoize(delegate), Serializable

class LazyCachingSource(delegate: ValueSource) : ValueSource by Suppliers.memoize(delegate)
