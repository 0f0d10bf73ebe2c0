/*
 * Short alias for Jetpack DataStore's Preferences, the key-value snapshot that a preferences
 * DataStore holds.
 */
package P1

typealias b_2 = androidx.datastore.preferences.core.Preferences
