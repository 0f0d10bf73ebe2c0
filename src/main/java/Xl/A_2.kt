/*
 * Short alias for a Retrofit Call whose response body is untyped.
 */
package Xl

typealias A_2 = retrofit2.Call<Any?>
