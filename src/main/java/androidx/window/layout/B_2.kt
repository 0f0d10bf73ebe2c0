/*
 * Aliases WindowLayoutInfo, the window's list of display features, as B_2.
 */
package androidx.window.layout

typealias B_2 = WindowLayoutInfo
