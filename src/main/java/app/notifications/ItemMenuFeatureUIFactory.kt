package app.notifications

import android.os.Bundle
import app.menu.model.ItemMenuFeatureUI
import navigation.MainTab

/** A class tab row of the rooms menu, under the argument names the menu's loader passes. */
fun ItemMenuFeatureUI(title: Int, icon: Int, count: Int, screenId: MainTab, isSelected: Boolean, bundle: Bundle?) =
    ItemMenuFeatureUI(name = title, icon = icon, badgeCount = count, type = screenId, isSelected = isSelected, bundle = bundle)
