package util

import app.menu.model.ItemMenuClassUI
import badges.Badge
import models.ClassModel

/** Builds the rooms menu's rows. */
object DBUtil {
    /** One row per class with its unread count over all tabs, the class [currentClassId] selected. */
    fun buildClassItems(currentClassId: String, classes: List<ClassModel>, badges: List<Badge>): List<ItemMenuClassUI> =
        classes.map { model ->
            ItemMenuClassUI(
                classId = model.id,
                className = model.className,
                badgeCount = badges.filter { it.classId == model.id }.sumOf { it.count },
                isSelected = model.id == currentClassId
            )
        }
}
