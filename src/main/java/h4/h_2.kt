/*
 * Another name for WorkManager's work id with its generation number.
 */
package h4

typealias h_2 = androidx.work.impl.model.WorkGenerationalId
