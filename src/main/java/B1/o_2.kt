/*
 * Aliases Datadog's internal DataWriter over any event type; the suppressions let this internal
 * type be named.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "OPT_IN_USAGE_ERROR")

package B1

typealias o_2 = com.datadog.android.core.internal.persistence.DataWriter<Any>
