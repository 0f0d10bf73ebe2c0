/*
 * Makes model's FilterSelection usable under the same name from this package.
 */
package app.selection

typealias FilterSelection = model.FilterSelection
