package com.branelor.media.events

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.launch
import com.branelor.app.main.activity.AppTestSupport.openSection
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.events.ui.SortEventsDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events section: its seeded events listed and their days marked on the month calendar. */
@RunWith(RobolectricTestRunner::class)
class EventsScreensTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = AppTestSupport.startServer()

        @AfterClass @JvmStatic
        fun stopServer() = AppTestSupport.stopServer()
    }

    /** The calendar's cell of [day] ("yyyy-MM-dd"), laid out. */
    private fun dayCell(root: View, day: String): TextView? {
        textsOf(root)
        val views = java.util.ArrayList<View>()
        root.findViewsWithText(views, day, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        return views.filterIsInstance<TextView>().firstOrNull { it.contentDescription == day }
    }

    // The cell's bottom drawable shows the marker's image (compared by pixels: the resources' drawable
    // cache may hand out another instance of the same image)
    private fun isMarked(cell: TextView?): Boolean {
        val shown = cell?.compoundDrawables?.get(3) as? android.graphics.drawable.BitmapDrawable ?: return false
        val marker = ContextCompat.getDrawable(cell.context, R.drawable.ic_event_marker) as android.graphics.drawable.BitmapDrawable
        return shown.bitmap.sameAs(marker.bitmap)
    }

    /**
     * The Events row of the Menu tab opens the events screen: the seeded events (two months) are
     * listed, and on the calendar, swiped to December, the concert's day is marked and the day
     * before is not; the Sort sheet lists them latest first.
     */
    @Test
    fun eventsShowTheSeededEventsAndTheCalendarMarksTheirDays() {
        // The calendar shows the current year: the seeded events (2026) are moved into it
        val year = java.time.Year.now().value
        val events = AppTestSupport.request("GET", "api/v2/s/1004/events.json", null).replace("2026-", "$year-")
        AppTestSupport.request("DELETE", "api/v2/s/1004/events.json", null)
        AppTestSupport.request("POST", "api/v2/s/1004/events.json", events)
        val activity = launch()
        val screen = openSection(activity, "Events") as EventsFragment
        val root = screen.requireView()
        waitFor { "Winter Concert" in textsOf(root) }
        val texts = textsOf(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Science Fair", "Thanksgiving Break", "Winter Concert")))
        // The seeded description's HTML comment is stripped on the way in.
        assertEquals("Projects from every grade.", screen.viewModel.uiState.value!!.events.first { it.title == "Science Fair" }.description)

        screen.binding!!.calendar.binding.pager.setCurrentItem(11, false)
        waitFor { isMarked(dayCell(root, "$year-12-17")) }
        assertTrue(isMarked(dayCell(root, "$year-12-17")))
        assertTrue(dayCell(root, "$year-12-16") != null && !isMarked(dayCell(root, "$year-12-16")))

        screen.binding!!.calendar.binding.pager.setCurrentItem(10, false)
        waitFor { isMarked(dayCell(root, "$year-11-12")) }
        assertTrue(isMarked(dayCell(root, "$year-11-12")) && isMarked(dayCell(root, "$year-11-26")))

        // The toolbar's Sort item opens the sort sheet; "Latest first" puts the concert on top.
        screen.binding!!.toolbar.menu.performIdentifierAction(R.id.sortEvents, 0)
        val sheets = { screen.parentFragmentManager.fragments.filterIsInstance<SortEventsDialog>().filter { it.view != null } }
        waitFor { sheets().isNotEmpty() }
        AppTestSupport.viewWithText(sheets().first().requireView(), "Latest first").performClick()
        waitFor { screen.adapter.currentList.firstOrNull()?.title == "Winter Concert" }
        assertEquals(listOf("Winter Concert", "Thanksgiving Break", "Science Fair"), screen.adapter.currentList.map { it.title })
    }
}
