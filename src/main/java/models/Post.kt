package models

import java.util.UUID
import navigation.MainTab

/**
 * A tab of the class screen, or the sheet it opens. Entries of the same tab are equal unless given
 * an [id], which makes one count as new (a state flow then emits it again).
 */
data class Post(val id: UUID? = null, val tab: MainTab)
