package models

/** The sections a class's settings turn on; a setting the server leaves out counts as off. */
data class ClassFeatures(
    val behaviorEnabled: Boolean = false,
    val classworkEnabled: Boolean = false,
    val materialsEnabled: Boolean = false
)
