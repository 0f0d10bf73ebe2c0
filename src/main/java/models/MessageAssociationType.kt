package models

import model.ResourceType

/**
 * MessageUiMapper's names for the resource a message is about (model.ResourceType, which the chat's
 * messages carry): a PBIS note is RESOURCE_TYPE_PBIS. No resource type in the tree stands for a
 * discussion question, so that name matches no message.
 */
object MessageAssociationType {
    val MESSAGE_ASSOCIATION_PBIS_NOTE: ResourceType = ResourceType.RESOURCE_TYPE_PBIS
    val MESSAGE_ASSOCIATION_DISCUSSION_QUESTION: ResourceType? = null
}
