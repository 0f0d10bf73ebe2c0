/*
 * Aliases Datadog's internal MutableUserInfoProvider; the suppressions let this internal type be
 * named.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "OPT_IN_USAGE_ERROR")

package Rd

typealias a_2 = com.datadog.android.core.internal.user.MutableUserInfoProvider
