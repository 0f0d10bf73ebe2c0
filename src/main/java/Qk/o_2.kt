/*
 * Alias for a three-argument function taking and returning untyped values.
 */
package Qk

typealias o_2 = Function3<Any?, Any?, Any?, Any?>
