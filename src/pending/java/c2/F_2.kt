/*
 * Aliases the lifecycle library's LifecycleOwner interface under a short name in package c2.
 */
package c2

typealias F_2 = androidx.lifecycle.LifecycleOwner
