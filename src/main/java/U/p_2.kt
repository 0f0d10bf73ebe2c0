/*
 * Short alias for the Compose runtime's Composer, which is passed through composable calls.
 */
package U

typealias p_2 = androidx.compose.runtime.Composer
