/*
 * Short alias for WorkManager's StartStopToken, which ties a started work run to its stop.
 */
package Z3

typealias m_2 = androidx.work.impl.StartStopToken
