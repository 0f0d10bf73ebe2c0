/*
 * Handles menu taps on the announcement detail toolbar. Each tap casts owner, item and binding to
 * the fragment, the announcement and its detail binding, so the listener must be built with
 * exactly those types. Translate runs as a coroutine, while Show original changes the views at
 * once.
 */
package menus

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import app.rooms.announcements.AnnouncementTranslationUpdater
import com.branelor.app.R
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.rooms.streams.ui.models.StreamListItemUI
import databinding.AnnouncementDetailBinding
import kotlinx.coroutines.launch

/**
 * A toolbar's menu taps; [type] 6 is the announcement detail sheet's: Translate asks the server for the
 * announcement in the user's language, Show original puts the announcement's own text back.
 */
class MenuClickListener(
    val owner: Any?,
    val item: Any?,
    val binding: Any?,
    val type: Int,
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val fragment = owner as AnnouncementDetailFragment
        val announcement = item as StreamListItemUI.AnnouncementUI
        val detail = binding as AnnouncementDetailBinding
        // Returning true marks the tap as handled; any other item id returns false.
        return when (menuItem.itemId) {
            R.id.menu_announcement_translate -> {
                val viewModel = fragment.viewModel
                // The view model's scope keeps the translation running for as long as the view
                // model lives, not the fragment's view.
                viewModel.viewModelScope.launch {
                    AnnouncementTranslationUpdater(viewModel, announcement, fragment.wardId).update()
                }
                true
            }
            R.id.menu_announcement_original -> {
                // The first two menu items swap visibility, and the translate marker is hidden.
                detail.toolbar.menu.getItem(0).isVisible = true
                detail.toolbar.menu.getItem(1).isVisible = false
                detail.ivTranslate.visibility = View.GONE
                // The body is bound again from the announcement's own text.
                fragment.bindBody(announcement.body, detail)
                true
            }
            else -> false
        }
    }
}
