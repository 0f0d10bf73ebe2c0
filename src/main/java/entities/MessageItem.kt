/*
 * Makes entities.MessageItem the same type as entity.MessageItem, not a copy.
 */
package entities

typealias MessageItem = entity.MessageItem
