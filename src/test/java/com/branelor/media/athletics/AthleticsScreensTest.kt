/*
 * Exercises MainActivity's Athletics section under Robolectric, against a local server started
 * once for the class. Each test opens the section from the Menu tab, waits for the filters button,
 * picks a team in the selection sheet and confirms it, then waits for that team's scores.
 * openWithTeam wraps that sequence for the later tests. rowOf finds a score's list item so its
 * hidden buttons can be revealed and tapped. startedIntents drains Robolectric's queue of started
 * activities, so each check sees only the intents its own click produced.
 */
package com.branelor.media.athletics

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.app.main.activity.AppTestSupport
import com.branelor.app.main.activity.AppTestSupport.launch
import com.branelor.app.main.activity.AppTestSupport.openSection
import com.branelor.app.main.activity.AppTestSupport.textsOf
import com.branelor.app.main.activity.AppTestSupport.viewWithText
import com.branelor.app.main.activity.AppTestSupport.waitFor
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AthleticsScreensTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = AppTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = AppTestSupport.stopServer()
    }

    @Test
    fun athleticsShowsAFilteredTeamsScoresAndCopiesOne() {
        val activity = launch()
        val screen = openSection(activity, "Athletics")
        assertTrue(screen is AthleticsFragment)
        val root = screen.requireView()

        // The section's teams make the filters button show; it opens the filter sheet.
        val filters = root.findViewById<View>(R.id.fabOpenFilters)
        // The button shows only once the section's teams are in, so the test waits for it before
        // tapping.
        waitFor { filters.visibility == View.VISIBLE }
        filters.performClick()
        // The sheet is a child of the Athletics fragment; the poll also requires its view, so
        // requireView on the next line cannot throw.
        waitFor { screen.childFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> && it.view != null } }
        val sheet = screen.childFragmentManager.fragments.first { it is SelectionBottomSheetDialog<*> }.requireView()
        viewWithText(sheet, "Varsity Football").performClick()
        // The OK label is read from the platform string, so it matches the sheet's button in
        // whatever locale the test runs.
        viewWithText(sheet, activity.getString(android.R.string.ok)).performClick()

        // The chosen team's scores load (GET api/v2/s/5101/scores_schedules.json), not the other team's.
        waitFor { "Northside Knights vs Lakeview Lions" in textsOf(root) }
        val shown = textsOf(root)
        assertTrue(shown.toString(), "Northside Knights vs Westfield Wolves" in shown)
        // Eastview is listed under Girls Basketball in a later test, so here its absence shows the
        // other team's scores were not loaded.
        assertFalse(shown.toString(), "Northside Knights vs Eastview Eagles" in shown)

        // A row opens on a tap; its copy button puts the score's text on the clipboard.
        rowOf(root, "Northside Knights vs Lakeview Lions").performClick()
        // The button group only shows after the tap expands the row; rowOf is called again on each
        // poll, so the check follows whatever view currently holds the row.
        waitFor { rowOf(root, "Northside Knights vs Lakeview Lions").findViewById<View>(R.id.groupButtons).visibility == View.VISIBLE }
        rowOf(root, "Northside Knights vs Lakeview Lions").findViewById<View>(R.id.bCopy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text differs from the row title: the date comes first, vs. carries a period,
        // and the score and venue share a third line split by a bar.
        assertEquals("Dec 4\nNorthside Knights vs. Lakeview Lions\n28 - 14 | Northside Stadium", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Opens Athletics from the Menu tab and chooses [team] in the filter sheet; returns the screen once its scores show. */
    private fun openWithTeam(team: String, shownTitle: String): AthleticsFragment {
        val activity = launch()
        val screen = openSection(activity, "Athletics") as AthleticsFragment
        val filters = screen.requireView().findViewById<View>(R.id.fabOpenFilters)
        waitFor { filters.visibility == View.VISIBLE }
        filters.performClick()
        waitFor { screen.childFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> && it.view != null } }
        val sheet = screen.childFragmentManager.fragments.first { it is SelectionBottomSheetDialog<*> }.requireView()
        viewWithText(sheet, team).performClick()
        viewWithText(sheet, activity.getString(android.R.string.ok)).performClick()
        // Returns only once shownTitle is on screen, so callers start from a loaded list.
        waitFor { shownTitle in textsOf(screen.requireView()) }
        return screen
    }

    /**
     * A team with two pages of scores lists both: the list, newest first, opens on the second page's
     * newest game; scrolled to its end, it shows the first page's oldest.
     */
    @Test
    fun athleticsListsEveryPageOfScores() {
        val screen = openWithTeam("Girls Basketball", "Northside Knights vs Summit Falcons")
        val list = screen.binding!!.recyclerView
        // itemCount - 1 is the last item; scrolling there binds it, so the earlier page's oldest
        // game joins the view tree.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { "Northside Knights vs Eastview Eagles" in textsOf(screen.requireView()) }
        val shown = textsOf(screen.requireView())
        assertTrue(shown.toString(), "Northside Knights vs Eastview Eagles" in shown)
    }

    /** The activities started since the last call, oldest first. */
    private fun startedIntents(screen: AthleticsFragment): List<Intent> =
        generateSequence { shadowOf(screen.requireActivity().application).nextStartedActivity }.toList()

    /**
     * A real row's share button opens the share sheet and its calendar button the device calendar's
     * new event for that game; the toolbar's calendar item opens the athletics calendar (its deep link).
     */
    @Test
    fun aScoreRowSharesAndAddsToTheCalendarAndTheCalendarItemOpens() {
        val screen = openWithTeam("Varsity Football", "Northside Knights vs Lakeview Lions")
        val root = screen.requireView()
        // Drains the activities started by launch and navigation, so single below counts only what
        // the share click started.
        startedIntents(screen)
        rowOf(root, "Northside Knights vs Lakeview Lions").performClick()
        waitFor { rowOf(root, "Northside Knights vs Lakeview Lions").findViewById<View>(R.id.groupButtons).visibility == View.VISIBLE }

        rowOf(root, "Northside Knights vs Lakeview Lions").findViewById<View>(R.id.bShare).performClick()
        // single throws unless the share click started exactly one activity.
        val shared = startedIntents(screen).single()
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, (shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        waitFor { "Choose where to share" in textsOf(screen.requireActivity().window.decorView) }

        rowOf(root, "Northside Knights vs Lakeview Lions").findViewById<View>(R.id.bAddToCalendar).performClick()
        var added: List<Intent> = emptyList()
        // Each startedIntents call uses up the queue, so the batch that ends the wait is kept in
        // added rather than fetched again.
        waitFor { startedIntents(screen).also { added = it }.isNotEmpty() }
        assertEquals(Intent.ACTION_INSERT, added.single().action)
        // The calendar title reverses the row's team order and joins the teams with @ instead of
        // vs.
        assertEquals("Lakeview Lions @ Northside Knights", added.single().getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Northside Stadium", added.single().getStringExtra(CalendarContract.Events.EVENT_LOCATION))

        val activity = screen.requireActivity() as com.branelor.app.main.activity.MainActivity
        // performIdentifierAction runs the menu item as if it were tapped, without opening the
        // toolbar's overflow.
        screen.binding!!.toolbar.menu.performIdentifierAction(R.id.menuItem, 0)
        // The calendar item navigates to a fresh Athletics destination, so the wait requires a
        // different fragment instance whose view exists.
        waitFor { AppTestSupport.screen(activity).let { it is AthleticsFragment && it !== screen && it.view != null } }
        assertEquals(R.id.athleticsFragment, AppTestSupport.host(activity).navController.currentDestination?.id)
    }

    private fun rowOf(root: View, title: String): View {
        // Climbs until the parent is the RecyclerView, ignoring click listeners, so it returns the
        // list item itself; the cast fails if the text is not inside a RecyclerView.
        var row = viewWithText(root, title)
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }
}
