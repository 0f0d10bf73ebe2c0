/*
 * Names Firebase's injectable provider, typed to yield any value.
 */
package app.deferred

typealias DeferredProvider = com.google.firebase.inject.Provider<Any?>
