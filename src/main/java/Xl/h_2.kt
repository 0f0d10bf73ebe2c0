/*
 * Short alias for a Retrofit Callback that receives an untyped response body.
 */
package Xl

typealias h_2 = retrofit2.Callback<Any?>
