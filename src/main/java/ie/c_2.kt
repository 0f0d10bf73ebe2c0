/*
 * c_2 is another name for Datadog's EventMapper with its type argument fixed to Any.
 */
package ie

typealias c_2 = com.datadog.android.event.EventMapper<Any>
