/*
 * Names a two-argument function type over nullable values with a nullable result.
 */
package Qk

typealias n_2 = Function2<Any?, Any?, Any?>
