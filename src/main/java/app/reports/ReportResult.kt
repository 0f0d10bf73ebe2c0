/*
 * Gives the Crashlytics report-with-session-id type an app-level name.
 */
package app.reports

typealias ReportResult = com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
