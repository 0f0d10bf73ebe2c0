/*
 * Alias for a four-argument function taking and returning untyped values.
 */
package Qk

typealias p_2 = Function4<Any?, Any?, Any?, Any?, Any?>
