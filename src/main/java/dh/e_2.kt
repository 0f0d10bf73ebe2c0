/*
 * Kotlin's standard Charsets object under the name e_2.
 */
package dh

typealias e_2 = kotlin.text.Charsets
