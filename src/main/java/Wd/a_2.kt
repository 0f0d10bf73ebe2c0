/*
 * Short alias for Datadog's EventMapper over any type, which may rewrite or drop events.
 */
package Wd

typealias a_2 = com.datadog.android.event.EventMapper<Any>
