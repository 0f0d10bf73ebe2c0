package app.dining.model

import app.menu.Disclaimer

// The dining meta block: the menu queries (filters) and the disclaimer shown under the menus
data class DiningMeta(
    val queries: List<DiningQuery>,
    val disclaimer: Disclaimer
)

data class DiningQuery(val id: Int, val name: String, val position: Int)
