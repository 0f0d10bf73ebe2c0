/*
 * Short alias for Datadog's Serializer over any type, which turns models into their serialized
 * form.
 */
package Td

typealias a_2 = com.datadog.android.core.persistence.Serializer<Any>
