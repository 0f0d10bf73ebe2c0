/*
 * Aliases FoldingFeature, a fold or hinge display feature, as h_2.
 */
package androidx.window.layout

typealias h_2 = FoldingFeature
