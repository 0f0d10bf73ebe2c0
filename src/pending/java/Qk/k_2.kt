/*
 * Names a one-argument function type that takes and returns nullable values.
 */
package Qk

typealias k_2 = Function1<Any?, Any?>
