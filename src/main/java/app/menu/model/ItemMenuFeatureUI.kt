package app.menu.model

import navigation.MainTab
import android.os.Bundle

data class ItemMenuFeatureUI(
    val name: Int,
    val icon: Int,
    val badgeCount: Int,
    val type: MainTab,
    val isSelected: Boolean,
    val bundle: Bundle?
)
