package app.dining.model

import java.time.LocalDate

// One day's menu of a dining section; date comes from the menu's yyyy-MM-dd name
data class DiningMenu(
    val id: Long,
    val breakfast: String,
    val lunch: String,
    val dinner: String,
    val date: LocalDate
)
