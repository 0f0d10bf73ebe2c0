/*
 * Gives Material's TabLayoutMediator per-position tab configuration callback a local name.
 */
package app.menu

typealias TabSelectionListener = com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
