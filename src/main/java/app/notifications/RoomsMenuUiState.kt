package app.notifications

import badge.Badge
import models.ClassModel
import models.Post

/**
 * What the rooms menu shows: the unread badges of the rooms, the classes to pick from and the
 * selected class's sections; [message] holds an error to show instead of the lists.
 */
data class RoomsMenuUiState(
    val isLoading: Boolean = false,
    val message: String? = null,
    val notifications: List<Badge> = emptyList(),
    val classModels: List<ClassModel> = emptyList(),
    val sections: List<Post> = emptyList()
)
