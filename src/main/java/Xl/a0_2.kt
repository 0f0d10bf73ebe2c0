/*
 * Aliases Retrofit's non-public Utils helper class; the suppressions let it be named here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package Xl

typealias a0_2 = retrofit2.Utils
