/*
 * Lets entries.MessageItem name entity's MessageItem; both are one type.
 */
package entries

typealias MessageItem = entity.MessageItem
