@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tasks

import android.view.MenuItem
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.MenuBuilder
import app.documents.bridge.MultiTypeHolder

/**
 * A deferred step posted by a holder; [kind] 7 is a cascading popup's submenu hover: [holder] holds
 * the popup, [nextInfo] the menu shown after the hovered one, [item] the hovered item of [menu].
 */
class DispatchRunnable(
    val kind: Int,
    val holder: Any?,
    val nextInfo: Any?,
    val item: Any?,
    val menu: Any?
) : Runnable {

    override fun run() {
        val popup = (holder as MultiTypeHolder).value as CascadingMenuPopup
        val next = nextInfo as CascadingMenuPopup.CascadingMenuInfo?
        if (next != null) {
            // The menu after the hovered one closes at once, without its exit animation
            val closeImmediately = CascadingMenuPopup::class.java.getDeclaredField("mShouldCloseImmediately")
            closeImmediately.isAccessible = true
            closeImmediately.setBoolean(popup, true)
            next.menu.close(false)
            closeImmediately.setBoolean(popup, false)
        }
        val menuItem = item as MenuItem
        if (menuItem.isEnabled && menuItem.hasSubMenu()) {
            (menu as MenuBuilder).performItemAction(menuItem, 4)
        }
    }
}
