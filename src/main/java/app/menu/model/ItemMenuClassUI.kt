package app.menu.model

data class ItemMenuClassUI(
    val classId: String,
    val className: String,
    val badgeCount: Int,
    val isSelected: Boolean
)
