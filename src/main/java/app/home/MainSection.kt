package app.home

import android.os.Bundle
import app.model.SectionType as RootRoute


/**
 * Data class, so equality and copies compare all five fields, including the nullable bundle.
 */
data class MainSection(
    val id: String,
    val name: String,
    val appBundle: Bundle?,
    val type: NavTarget,
    val sectionType: RootRoute
) : MainRecyclerViewItem
