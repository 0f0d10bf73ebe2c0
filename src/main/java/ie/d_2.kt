/*
 * d_2 is another name for Datadog's persistence Serializer, fixed to Any.
 */
package ie

typealias d_2 = com.datadog.android.core.persistence.Serializer<Any>
