/*
 * Short alias for Jackson's JsonPOJOBuilder annotation, which configures builder classes for
 * deserialization.
 */
package Xe

typealias h_2 = com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder
