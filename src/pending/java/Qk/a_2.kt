/*
 * Gives a function type with no arguments and a nullable result a shorter name.
 */
package Qk

typealias a_2 = Function0<Any?>
