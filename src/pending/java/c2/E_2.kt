/*
 * Aliases the lifecycle library's LifecycleObserver interface under a short name in package c2.
 */
package c2

typealias E_2 = androidx.lifecycle.LifecycleObserver
