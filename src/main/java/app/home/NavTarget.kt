package app.home

import app.model.SectionType
import com.branelor.app.R

/**
 * The screen a school section opens: [id] is its destination in the home graph (MainSection.type,
 * navigated to with MainActivity.navigateTo(type.id)).
 */
enum class NavTarget(val id: Int) {
    LIVE_FEED(R.id.liveFeedFragment),
    NEWS(R.id.newsFragment),
    COMBINED_FEED(R.id.valsaLinFragment),
    EVENTS(R.id.eventsFragment),
    ATHLETICS(R.id.athleticsFragment),
    STAFF(R.id.staffFragment),
    DINING(R.id.diningFragment),
    DOCUMENTS(R.id.documentsFragment),
    FORMS(R.id.formsV2ListFragment),
    NOTIFICATIONS(R.id.notificationsFragment),
    PAGES(R.id.pagesFragment),
    SETTINGS(R.id.settingsFragment),
    HOME(R.id.homeFragment);

    companion object {
        /**
         * A section type without a screen of its own opens the home screen; a single-form section
         * (FORMS_V2_DETAIL) opens its form through FormDetailLoader, which fetches it first.
         */
        fun of(type: SectionType): NavTarget = when (type) {
            SectionType.LIVE_FEED -> LIVE_FEED
            SectionType.NEWS -> NEWS
            SectionType.COMBINED_FEED -> COMBINED_FEED
            SectionType.EVENTS -> EVENTS
            SectionType.ATHLETICS -> ATHLETICS
            SectionType.STAFF -> STAFF
            SectionType.DINING -> DINING
            SectionType.DOCUMENTS -> DOCUMENTS
            SectionType.FORMS -> FORMS
            SectionType.NOTIFICATIONS -> NOTIFICATIONS
            SectionType.PAGES -> PAGES
            SectionType.SETTINGS -> SETTINGS
            else -> HOME
        }
    }
}
