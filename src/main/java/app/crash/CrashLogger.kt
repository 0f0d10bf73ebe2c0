/*
 * Gives the internal Crashlytics logger a name in this package.
 */
package app.crash

typealias CrashLogger = com.google.firebase.crashlytics.internal.Logger
