/*
 * Aliases Compose's internal ComposableLambda in package c0; the suppressions let the internal
 * type be named.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package c0

typealias a_2 = androidx.compose.runtime.internal.ComposableLambda
