/*
 * Aliases Compose's internal LazyLayoutItemContentFactory for lazy layout item content; the
 * suppressions let it be named.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "OPT_IN_USAGE_ERROR")

package G

typealias r_2 = androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
