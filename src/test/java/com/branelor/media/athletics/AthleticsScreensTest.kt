package com.branelor.media.athletics

import android.content.ClipboardManager
import android.content.Context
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
        waitFor { filters.visibility == View.VISIBLE }
        filters.performClick()
        waitFor { screen.childFragmentManager.fragments.any { it is SelectionBottomSheetDialog<*> && it.view != null } }
        val sheet = screen.childFragmentManager.fragments.first { it is SelectionBottomSheetDialog<*> }.requireView()
        viewWithText(sheet, "Varsity Football").performClick()
        viewWithText(sheet, activity.getString(android.R.string.ok)).performClick()

        // The chosen team's scores load (GET api/v2/s/5101/scores_schedules.json), not the other team's.
        waitFor { "Northside Knights vs Lakeview Lions" in textsOf(root) }
        val shown = textsOf(root)
        assertTrue(shown.toString(), "Northside Knights vs Westfield Wolves" in shown)
        assertFalse(shown.toString(), "Northside Knights vs Eastview Eagles" in shown)

        // A row opens on a tap; its copy button puts the score's text on the clipboard.
        rowOf(root, "Northside Knights vs Lakeview Lions").performClick()
        waitFor { rowOf(root, "Northside Knights vs Lakeview Lions").findViewById<View>(R.id.groupButtons).visibility == View.VISIBLE }
        rowOf(root, "Northside Knights vs Lakeview Lions").findViewById<View>(R.id.bCopy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Dec 4\nNorthside Knights vs. Lakeview Lions\n28 - 14 | Northside Stadium", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    private fun rowOf(root: View, title: String): View {
        var row = viewWithText(root, title)
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }
}
