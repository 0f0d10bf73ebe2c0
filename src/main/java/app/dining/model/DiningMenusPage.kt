package app.dining.model

// One page of menus, the section's page count and its meta (queries and disclaimer)
data class DiningMenusPage(
    val menus: List<DiningMenu>,
    val totalPages: Int,
    val meta: DiningMeta
)
