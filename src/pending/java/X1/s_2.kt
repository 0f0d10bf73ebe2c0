/*
 * Names the AndroidX Fragment class, interchangeable with it everywhere it appears.
 */
package X1

typealias s_2 = androidx.fragment.app.Fragment
