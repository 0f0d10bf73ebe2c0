package app.mapping2

import app.home.MainSection
import app.home.MainTabItem
import app.home.NavTarget
import app.model.FormSection
import badge.Badge
import models.Post

/**
 * The mapper the staff pager is built with; the staff source maps each page's entries into
 * StaffMemberUI itself. The main view model maps the school's sections and the class's tabs with it.
 */
class StaffUIDataMapper {

    /** A school section as the main screen's section: its id, title, type and the screen it opens. */
    fun toMainSection(section: FormSection): MainSection =
        MainSection(section.id.toString(), section.title, null, NavTarget.of(section.type), section.type)

    /** A class tab with the badge of unread items it shows, if any. */
    fun mapPost(post: Post, badge: Badge?): MainTabItem = MainTabItem(post.tab, badge)
}
