package model

/** The kind of resource a chat message is about. */
enum class ResourceType {
    RESOURCE_TYPE_UNSPECIFIED,
    RESOURCE_TYPE_PBIS
}
