package app.menu.model

data class ItemMenuWardUI(
    val userId: String,
    val firstName: String,
    val initials: String,
    val email: String,
    val avatarUrl: String,
    var isSelected: Boolean
)
